package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.RelaySafe;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A relay-safe Set: unknown components are kept as their encodings and written back after the
 * known ones.
 */
public class BerRelaySafeSet extends BerSet
{
    public static BerRelaySafeSet c_primitive = new BerRelaySafeSet();

    public void unknownComponent(BerCoder coder, AbstractCollection coll, DecoderInputStream in)
        throws DecoderException, IOException
    {
        ((RelaySafe)coll).addUnknownExtension(coder.decodeUnknownExtension(in));
    }

    public long encodeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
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
