package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.HugeRelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe Sequence whose unknown components are kept in storage and written back after the
 * known ones.
 */
public class BerHugeRelaySafeSequence extends BerSequence
{
    public static BerHugeRelaySafeSequence c_primitive = new BerHugeRelaySafeSequence();

    public void unknownComponent(BerCoder coder, AbstractCollection coll, DecoderInputStream in)
        throws DecoderException, IOException
    {
        keepUnknown(coder, coll, in);
    }

    public long encodeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        return writeUnknown(coder, coll, out);
    }

    /**
     * Keeps an unknown component (its tag and length read) in the value.
     */
    public static void keepUnknown(BerCoder coder, AbstractCollection coll, DecoderInputStream in)
        throws DecoderException, IOException
    {
        ((HugeRelaySafe)coll).addUnknownExtension(BerHugeOpenType.store(coder, coll, coder.decodeUnknownExtension(in)));
    }

    /**
     * Writes the unknown components the value keeps.
     */
    public static long writeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        HugeRelaySafe rs = (HugeRelaySafe)coll;
        long total = 0;
        int n = rs.numberOfUnknownExtensions();

        for (int k = 0; k < n; k++) {
            byte[] b = BerHugeOpenType.stored(rs.getUnknownExtension(coder.usingDefiniteLength() ? n - 1 - k : k));

            out.write(b, 0, b.length);
            total += b.length;
        }
        return total;
    }
}
