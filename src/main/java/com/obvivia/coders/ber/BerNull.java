/*
 * Checks that a NULL has primitive form and zero length on decoding, and writes no contents on
 * encoding.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * NULL: no contents octets.
 */
public class BerNull extends BerPrimitive
{
    public static BerNull c_primitive = new BerNull();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        // A constructed NULL is rejected.
        if (coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        // Any contents octets are invalid; the length found is reported.
        if (coder.getLength() != 0)
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, coder.getLength());
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        // With length 0 the null array is never touched; in indefinite-length mode only the length
        // 0 is written.
        return writeContents(coder, null, 0, out);
    }
}
