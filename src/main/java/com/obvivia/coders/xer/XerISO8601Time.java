/*
 * Carries ISO 8601 time values as their text. Decoding hands the trimmed text to the value's own
 * setValue, which parses it; encoding formats the value with ISO8601TimeFormat. A format error in
 * either direction becomes the coder's _bad_time exception, carrying the original message.
 */
package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

/**
 * DATE, TIME-OF-DAY, DATE-TIME, DURATION and the other ISO 8601 time types: their text.
 */
public class XerISO8601Time extends XerPrimitive
{
    public static XerISO8601Time c_primitive = new XerISO8601Time();

    public AbstractData decode(XerCoder coder, AbstractData data, TypeInfo info, XerReader in)
        throws DecoderException, java.io.IOException
    {
        // Trimmed so that white space around the time text never reaches the parser.
        String s = coder.decodeString8(in).trim();

        try {
            ((AbstractISO8601Time)data).setValue(s);
        } catch (BadTimeFormatException e) {
            throw new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        // Tracing runs only after setValue succeeded, so rejected text is not traced.
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        return data;
    }

    public void encode(XerCoder coder, AbstractData data, TypeInfo info, XerWriter out)
        throws EncoderException, java.io.IOException
    {
        String s;

        try {
            // The formatter's checked exception is rewrapped because encode may throw only
            // EncoderException or IOException.
            s = ISO8601TimeFormat.formatAbstractISO8601Time((AbstractISO8601Time)data);
        } catch (BadTimeValueException e) {
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        if (coder.tracingEnabled())
            coder.trace(new XerTraceContents(s));
        out.write(s);
    }
}
