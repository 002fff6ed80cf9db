package com.obvivia.coders.ber;

import com.obvivia.coders.BitField;

/**
 * The place (in bits) of a BER encoded value or of the segments of a containing value.
 */
public class BerBitField extends BitField
{
    public BerBitField(int offset)
    {
        super(offset);
    }

    public BerBitField(int offset, int size)
    {
        super(offset, size);
    }

    /**
     * Ends the field where its last segment ends.
     */
    public void close()
    {
        if (isFragmented()) {
            int last = getNumberOfFragments() - 1;
            close(getOffset(last) + getSize(last));
        }
    }
}
