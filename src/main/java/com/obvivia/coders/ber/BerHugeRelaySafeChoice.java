package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.Choice;
import com.obvivia.asn1.HugeRelaySafeChoice;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A relay-safe CHOICE whose unknown alternative is kept in storage and written back as it is.
 */
public class BerHugeRelaySafeChoice extends BerChoice
{
    public static BerHugeRelaySafeChoice c_primitive = new BerHugeRelaySafeChoice();

    public void unknownAlternative(BerCoder coder, Choice ch, DecoderInputStream in)
        throws DecoderException, IOException
    {
        byte[] b = coder.decodeUnknownExtension(in);

        try {
            ByteStorage st = (ByteStorage)coder.allocate(ch, b.length);
            OutputStream w = st.getWriter(false);

            try {
                w.write(b);
            } finally {
                w.close();
            }
            ((HugeRelaySafeChoice)ch).addUnknownExtension(st);
        } catch (StorageException e) {
            throw (DecoderException)DecoderException.wrapException(e);
        }
    }

    public long encodeUnknown(BerCoder coder, Choice ch, OutputStream out)
        throws EncoderException, IOException
    {
        ByteStorage st = ((HugeRelaySafeChoice)ch).getUnknownExtension();

        if (st == null)
            throw new EncoderException(ExceptionDescriptor._bad_choice, null, ch.getChosenFlag());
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
            return b.length;
        } catch (StorageException e) {
            throw (EncoderException)EncoderException.wrapException(e);
        }
    }
}
