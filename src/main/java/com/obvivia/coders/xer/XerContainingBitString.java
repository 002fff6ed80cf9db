package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ContainingBitString;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * BIT STRING (CONTAINING T): its bits; a value held only in decoded form is written as the XER
 * element of that value.
 */
public class XerContainingBitString extends XerBitString
{
    public static XerContainingBitString c_primitive = new XerContainingBitString();

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        ContainingBitString cbs = (ContainingBitString)data;

        if (cbs.getSize() == 0 && cbs.getDecodedValue() != null) {
            XerContainingOctetString.encodeContained(coder, cbs.getDecodedValue(), out);
            return;
        }
        super.encode(coder, data, info, out);
    }
}
