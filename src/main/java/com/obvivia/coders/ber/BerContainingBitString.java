package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * BIT STRING (CONTAINING T): its bits are the encoding of a value of T. A value held only in
 * decoded form is encoded (by the same coder) to make them.
 */
public class BerContainingBitString extends BerBitString
{
    public static BerContainingBitString c_primitive = new BerContainingBitString();

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        ContainingBitString cbs = (ContainingBitString)data;

        if (cbs.byteArrayValue() == null || cbs.getSize() == 0 && cbs.getDecodedValue() != null) {
            if (cbs.getDecodedValue() == null)
                throw new EncoderException(ExceptionDescriptor._bad_argument, null);
            byte[] enc = BerContainingOctetString.encodeContained(coder, cbs.getDecodedValue());
            byte[] b = new byte[enc.length + 1];
            System.arraycopy(enc, 0, b, 1, enc.length);
            return writeContents(coder, b, b.length, out);
        }
        return super.encode(coder, data, info, out);
    }
}
