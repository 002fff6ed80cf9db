/*
 * Reads and writes INTEGER values that fit in a Java long as decimal text.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

/**
 * INTEGER: its decimal digits.
 */
public class XerINTEGER extends XerPrimitive
{
    public static XerINTEGER c_primitive = new XerINTEGER();

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        // Trimmed so that white space around the digits is accepted.
        String s = coder.decodeString8(in).trim();

        // '+7' is read as 7; text beyond the long range, such as 9223372036854775808, or text with
        // non-digits throws NumberFormatException, which is reported as an invalid number.
        try {
            ((INTEGER)data).setValue(Long.parseLong(s.startsWith("+") ? s.substring(1) : s));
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
        // Long.toString writes a '-' for negatives and no sign for positives.
        String s = Long.toString(((INTEGER)data).longValue());

        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        out.write(s);
    }
}
