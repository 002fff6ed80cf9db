/*
 * Converts OCTET STRING values to and from hexadecimal text, two digits per octet, through the
 * static fromHex and toHex. Decoding accepts either letter case and white space anywhere; encoding
 * writes uppercase digits with no spaces.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.OctetString;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * OCTET STRING: two hexadecimal digits an octet (white space between them is ignored).
 */
public class XerOctetString extends XerPrimitive
{
    public static XerOctetString c_primitive = new XerOctetString();

    public static byte[] fromHex(String s) throws DecoderException
    {
        // White space anywhere, even between the two digits of one octet, is dropped before the
        // digits are paired.
        StringBuffer digits = new StringBuffer(s.length());

        for (int i = 0; i < s.length(); i++)
            if (!Character.isWhitespace(s.charAt(i)))
                digits.append(s.charAt(i));
        // An odd digit count cannot form whole octets; empty input passes and yields a zero-length
        // array.
        if ((digits.length() & 1) != 0)
            throw new DecoderException(ExceptionDescriptor._xml_invalid_hex_digit, null, s);

        byte[] b = new byte[digits.length() / 2];

        for (int i = 0; i < b.length; i++) {
            // Character.digit returns -1 for a non-hex character, which is caught below; 'a' and
            // 'A' both give 10, so '0a 1F' yields 0x0A, 0x1F.
            int hi = Character.digit(digits.charAt(2 * i), 16);
            int lo = Character.digit(digits.charAt(2 * i + 1), 16);

            if (hi < 0 || lo < 0)
                throw new DecoderException(ExceptionDescriptor._xml_invalid_hex_digit, null, s);
            b[i] = (byte)((hi << 4) | lo);
        }
        return b;
    }

    public static String toHex(byte[] b)
    {
        StringBuffer sb = new StringBuffer(b.length * 2);

        for (int i = 0; i < b.length; i++)
            sb.append("0123456789ABCDEF".charAt((b[i] >> 4) & 0xf)).append("0123456789ABCDEF".charAt(b[i] & 0xf));
        return sb.toString();
    }

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        byte[] b = fromHex(coder.decodeString8(in));

        ((OctetString)data).setValue(b);
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(Debug.debugOctets(b, 0, b.length, coder.getTraceLimit())));
        return data;
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        byte[] b = ((OctetString)data).byteArrayValue();

        // A null array is written as empty contents rather than failing.
        if (b == null)
            b = new byte[0];
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(Debug.debugOctets(b, 0, b.length, coder.getTraceLimit())));
        out.write(toHex(b));
    }
}
