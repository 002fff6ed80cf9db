package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

/**
 * REAL that may hold either form: read in any form like the other REALs, written in binary form.
 */
public final class PerMixedReal extends PerReal
{
    public static PerCoderPrimitive c_primitive = new PerMixedReal();

    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public int encode(PerCoder coder, AbstractData data, TypeInfo t, OutputBitStream out)
        throws EncoderException
    {
        return PerBinaryReal.c_primitive.encode(coder, data, t, out);
    }
}
