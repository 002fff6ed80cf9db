package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.HugeRelaySafe;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;

import java.io.IOException;
import java.io.InputStream;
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
        byte[] b = coder.decodeUnknownExtension(in);

        try {
            ByteStorage st = (ByteStorage)coder.allocate(coll, b.length);
            OutputStream w = st.getWriter(false);

            try {
                w.write(b);
            } finally {
                w.close();
            }
            ((HugeRelaySafe)coll).addUnknownExtension(st);
        } catch (StorageException e) {
            throw (DecoderException)DecoderException.wrapException(e);
        }
    }

    public long encodeUnknown(BerCoder coder, AbstractCollection coll, OutputStream out)
        throws EncoderException, IOException
    {
        HugeRelaySafe rs = (HugeRelaySafe)coll;
        long total = 0;
        int n = rs.numberOfUnknownExtensions();

        for (int k = 0; k < n; k++) {
            ByteStorage st = rs.getUnknownExtension(coder.usingDefiniteLength() ? n - 1 - k : k);

            try {
                InputStream r = st.getReader();
                java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();

                try {
                    for (int c; (c = r.read()) >= 0; )
                        bos.write(c);
                } finally {
                    r.close();
                }
                byte[] b = bos.toByteArray();
                out.write(b, 0, b.length);
                total += b.length;
            } catch (StorageException e) {
                throw (EncoderException)EncoderException.wrapException(e);
            }
        }
        return total;
    }
}
