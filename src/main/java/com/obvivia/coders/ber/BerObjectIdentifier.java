/*
 * Reads and writes OBJECT IDENTIFIER and RELATIVE-OID contents as raw octets: decoding checks
 * their form and hands them to the value, encoding writes the value's octets back unchanged.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * OBJECT IDENTIFIER and RELATIVE-OID: the value already holds its contents octets.
 */
public class BerObjectIdentifier extends BerPrimitive
{
    public static BerObjectIdentifier c_primitive = new BerObjectIdentifier();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        if (coder.isConstructed())
            throw new DecoderException(ExceptionDescriptor._expec_prim_fnd_constr, null);
        long len = coder.getLength();
        // The octets go into one array, so a length beyond int range is rejected first.
        if (len > Integer.MAX_VALUE)
            throw new DecoderException(ExceptionDescriptor._length_too_long, null, len);
        byte[] b = new byte[(int)len];
        in.read(b);
        // Every subidentifier ends in an octet without the high bit, and none starts with 0x80.
        if (len > 0 && (b[b.length - 1] & 0x80) != 0)
            throw new DecoderException(ExceptionDescriptor._inval_enc, null);
        // Unless relaxed decoding is on, an octet 0x80 that starts a subidentifier (at index 0, or
        // after an octet with the high bit clear) is rejected. Example: 0x2A 0x80 0x01 fails at
        // index 1 because 0x2A ends the previous subidentifier.
        for (int i = 0; i < b.length && !coder.relaxedDecodingEnabled(); i++)
            if ((b[i] & 0xff) == 0x80 && (i == 0 || (b[i - 1] & 0x80) == 0))
                throw new DecoderException(ExceptionDescriptor._inval_enc, null);
        ((AbstractObjectIdentifier)data).setValue(b);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(data.toString()));
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        // The value already holds the contents octets, so encoding only copies them out.
        byte[] b = ((AbstractObjectIdentifier)data).byteArrayValue();

        // A value with no octets set cannot be encoded.
        if (b == null)
            throw new EncoderException(ExceptionDescriptor._bad_argument, null);
        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents(data.toString()));
        return writeContents(coder, b, b.length, out);
    }
}
