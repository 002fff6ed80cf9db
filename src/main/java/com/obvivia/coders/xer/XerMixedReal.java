package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * REAL held in MixedReal form: written like a binary REAL, in the canonical decimal text.
 */
public class XerMixedReal extends XerReal
{
    public static XerMixedReal c_primitive = new XerMixedReal();

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        XerBinaryReal.c_primitive.encode(coder, data, info, out);
    }
}
