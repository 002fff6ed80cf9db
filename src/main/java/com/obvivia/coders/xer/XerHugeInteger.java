/*
 * Reads and writes INTEGER values of any size as decimal text through BigInteger, so no value is
 * too large to hold.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.math.BigInteger;

/**
 * INTEGER of any size: its decimal digits.
 */
public class XerHugeInteger extends XerPrimitive
{
    public static XerHugeInteger c_primitive = new XerHugeInteger();

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        // Trimmed because the element's text may carry white space around the digits.
        String s = coder.decodeString8(in).trim();

        // A leading '+' is dropped, so '+42' sets 42; empty or non-numeric text throws
        // NumberFormatException, which is reported as an invalid number with the text.
        try {
            ((HugeInteger)data).setValue(new BigInteger(s.startsWith("+") ? s.substring(1) : s));
        } catch (NumberFormatException e) {
            throw new DecoderException(ExceptionDescriptor._xml_invalid_num, null, s);
        }
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        return data;
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        // BigInteger writes a '-' only for negatives, and never a '+' or leading zeros.
        String s = ((HugeInteger)data).bigIntegerValue().toString();

        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        out.write(s);
    }
}
