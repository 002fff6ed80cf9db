package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * REAL held in DecimalReal form: written like a binary REAL, in the canonical decimal text.
 */
public class XerDecimalReal extends XerReal
{
    public static XerDecimalReal c_primitive = new XerDecimalReal();

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        XerBinaryReal.c_primitive.encode(coder, data, info, out);
    }
}
