/*
 * Encodes OCTET STRING CONTAINING values kept in storage. When no storage is attached, the decoded
 * value is encoded with encodeContained and written as the contents. Otherwise the inherited
 * storage encoding runs. Decoding is inherited unchanged.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeContainingOctetString;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OCTET STRING (CONTAINING T) kept in storage; a value held only in decoded form is encoded in its
 * place.
 */
public class BerHugeContainingOctetString extends BerHugeOctetString
{
    public static BerHugeContainingOctetString c_primitive = new BerHugeContainingOctetString();

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        HugeContainingOctetString hcos = (HugeContainingOctetString)data;

        // Stored octets take precedence over a decoded value; with neither, encoding fails with
        // _bad_argument.
        if (hcos.byteStorageValue() == null) {
            if (hcos.getDecodedValue() == null)
                throw new EncoderException(ExceptionDescriptor._bad_argument, null);
            byte[] b = BerContainingOctetString.encodeContained(coder, hcos.getDecodedValue());
            return writeContents(coder, b, b.length, out);
        }
        return super.encode(coder, data, info, out);
    }
}
