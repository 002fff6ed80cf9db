package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * OCTET STRING (CONTAINING T): its octets are the encoding of a value of T. A value held only in
 * decoded form is encoded (by the same coder) to make them.
 */
public class BerContainingOctetString extends BerOctetString
{
    public static BerContainingOctetString c_primitive = new BerContainingOctetString();

    /**
     * The encoding of <code>value</code> by this coder, as a separate octet string.
     */
    public static byte[] encodeContained(BerCoder coder, AbstractData value)
        throws EncoderException, IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        com.obvivia.metadata.TypeInfo type;

        try {
            type = value.getTypeInfo();
        } catch (Exception e) {
            throw EncoderException.wrapException(e);
        }
        if (coder.usingDefiniteLength()) {
            OSSRevOutputStream rev = new OSSRevOutputStream(bos);

            coder.encodeValue(value, type, rev, null, -1);
            rev.flush();
        } else {
            coder.encodeValue(value, type, bos, null, -1);
        }
        return bos.toByteArray();
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        ContainingOctetString cos = (ContainingOctetString)data;

        if (cos.byteArrayValue() == null) {
            if (cos.getDecodedValue() == null)
                throw new EncoderException(ExceptionDescriptor._bad_argument, null);
            byte[] b = encodeContained(coder, cos.getDecodedValue());
            return writeContents(coder, b, b.length, out);
        }
        return super.encode(coder, data, info, out);
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        return super.decode(coder, data, info, in);
    }
}
