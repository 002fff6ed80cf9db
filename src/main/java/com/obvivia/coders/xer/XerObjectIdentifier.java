/*
 * Converts OBJECT IDENTIFIER and relative OID values between dotted decimal text and the base-128
 * octets the value stores. Decoding splits the text on dots and writes each arc through writeArc.
 * Encoding renders the stored octets with Debug.debugObjid and cuts two characters from each end
 * of that text.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * OBJECT IDENTIFIER and RELATIVE-OID: the arcs in decimal, separated by dots.
 */
public class XerObjectIdentifier extends XerPrimitive
{
    public static XerObjectIdentifier c_primitive = new XerObjectIdentifier();

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        String s = coder.decodeString8(in).trim();
        // Any value that is not an ObjectIdentifier is treated as relative, so every arc is
        // written on its own with none combined.
        boolean relative = !(data instanceof ObjectIdentifier);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            String[] arcs = s.split("\\.");
            int first = 0;

            if (!relative) {
                // An absolute OID needs at least two arcs; empty text splits into one empty string
                // and is refused here.
                if (arcs.length < 2)
                    throw new DecoderException(ExceptionDescriptor._xml_invalid_oid, null, s);
                // The first two arcs share one subidentifier, first*40+second: '1.2.840' gives 42,
                // then 840.
                writeArc(out, new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1])));
                first = 2;
            }
            for (int i = first; i < arcs.length; i++)
                writeArc(out, new BigInteger(arcs[i]));
        } catch (NumberFormatException e) {
            throw new DecoderException(ExceptionDescriptor._xml_invalid_oid, null, s);
        }
        ((AbstractObjectIdentifier)data).setValue(out.toByteArray());
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        return data;
    }

    private static void writeArc(ByteArrayOutputStream out, BigInteger v) throws DecoderException
    {
        if (v.signum() < 0)
            throw new DecoderException(ExceptionDescriptor._xml_invalid_oid, null, v.toString());

        // Each octet holds seven value bits, and zero still takes one octet; 840 has 10 bits, so
        // groups is 2.
        int groups = Math.max(1, (v.bitLength() + 6) / 7);

        for (int g = groups - 1; g >= 0; g--)
            out.write(v.shiftRight(7 * g).intValue() & 0x7f | (g > 0 ? 0x80 : 0));
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        byte[] b = ((AbstractObjectIdentifier)data).byteArrayValue();
        String s = Debug.debugObjid(b, !(data instanceof ObjectIdentifier), 0);

        s = s.substring(2, s.length() - 2);
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        out.write(s);
    }
}
