/*
 * Encodes an INTEGER held in a long as the fewest two's-complement octets, and decodes it back
 * through the coder.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.OutputStream;

/**
 * INTEGER held in a long: the fewest two's-complement octets.
 */
public class BerINTEGER extends BerPrimitive
{
    public static BerINTEGER c_primitive = new BerINTEGER();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        long val = coder.decodeInt(in);

        ((INTEGER)data).setValue(val);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(val));
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        long val = ((INTEGER)data).longValue();
        int len;
        // For negatives the bits are flipped so both signs count magnitude bits; shifting by 7
        // leaves room for the sign bit. Example: 127 gives mask 0 and len 1; 128 gives mask 1, one
        // loop pass, len 2; -128 flips to 127, len 1.
        long mask = (val < 0 ? val ^ 0xFFFFFFFFFFFFFFFFL : val) >> 7;

        for (len = 1; mask != 0; len++)
            mask >>= 8;

        long bytesWritten = 0;

        // In definite-length mode the coder adds the length itself; otherwise it precedes the
        // contents.
        if (!coder.usingDefiniteLength())
            bytesWritten += coder.encodeLength(len, out);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(val));
        // writeInt is given the octet count found above.
        bytesWritten += coder.writeInt(out, (byte)len, val);
        return bytesWritten;
    }
}
