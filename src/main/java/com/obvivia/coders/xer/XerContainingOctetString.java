package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingOctetString;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * OCTET STRING (CONTAINING T): its octets in hexadecimal; a value held only in decoded form is
 * written as the XER element of that value.
 */
public class XerContainingOctetString extends XerOctetString
{
    public static XerContainingOctetString c_primitive = new XerContainingOctetString();

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        ContainingOctetString cos = (ContainingOctetString)data;

        if (cos.byteArrayValue() == null && cos.getDecodedValue() != null) {
            encodeContained(coder, cos.getDecodedValue(), out);
            return;
        }
        super.encode(coder, data, info, out);
    }

    /**
     * Writes the XER element of a contained value.
     */
    public static void encodeContained(XerCoder coder, AbstractData v, XerWriter out)
        throws EncoderException
    {
        try {
            coder.encodeValue(v, v.getTypeInfo(), out, null, -1, v.getTypeInfo().getASN1TypeName());
        } catch (com.obvivia.metadata.MetadataException e) {
            throw EncoderException.wrapException(e);
        }
    }
}
