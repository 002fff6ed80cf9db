package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe Sequence: unknown components are kept as their encodings and written back after the
 * known ones.
 */
public class BerRelaySafeSequence extends BerSequence
{
    public static BerRelaySafeSequence c_primitive = new BerRelaySafeSequence();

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
        ((RelaySafe)coll).addUnknownExtension(coder.decodeUnknownExtension(in));
    }

    /**
     * Writes the unknown components the value keeps.
     */
    public static long writeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        RelaySafe rs = (RelaySafe)coll;
        long total = 0;
        int n = rs.numberOfUnknownExtensions();

        for (int k = 0; k < n; k++) {
            byte[] b = rs.getUnknownExtension(coder.usingDefiniteLength() ? n - 1 - k : k);

            if (coder.tracingEnabled())
                coder.traceUnknownExtension(b);
            out.write(b, 0, b.length);
            total += b.length;
        }
        return total;
    }
}
