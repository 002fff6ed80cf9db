/*
 * Converts an INTEGER of any size between contents octets and BigInteger. decode reads the whole
 * contents and refuses a non-minimal form unless relaxed decoding is on. encode writes the octets
 * of toByteArray. Both trace the decimal value.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;

/**
 * INTEGER of any size (BigInteger): the fewest two's-complement octets.
 */
public class BerHugeInteger extends BerPrimitive
{
    public static BerHugeInteger c_primitive = new BerHugeInteger();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        if (coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        long len = coder.getLength();
        // Zero-length contents are invalid; the value 0 is the single octet 00.
        if (len <= 0)
            throw new DecoderException(ExceptionDescriptor._inval_enc, null);
        if (len > Integer.MAX_VALUE)
            throw new DecoderException(ExceptionDescriptor._length_too_long, null, len);
        byte[] b = new byte[(int)len];
        in.read(b);
        // Nine leading ones or zeros mean the first octet was not needed.
        if (b.length > 1 && !coder.relaxedDecodingEnabled()
            && ((b[0] == 0 && (b[1] & 0x80) == 0) || (b[0] == (byte)0xff && (b[1] & 0x80) != 0)))
            throw new DecoderException(ExceptionDescriptor._int_long_nec, null);
        BigInteger v = new BigInteger(b);
        ((HugeInteger)data).setValue(v);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(v.toString()));
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        BigInteger v = ((HugeInteger)data).bigIntegerValue();
        // toByteArray gives the fewest two's-complement octets and at least one, so 0 becomes 00
        // and 128 becomes 00 80.
        byte[] b = v.toByteArray();

        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(v.toString()));
        return writeContents(coder, b, b.length, out);
    }
}
