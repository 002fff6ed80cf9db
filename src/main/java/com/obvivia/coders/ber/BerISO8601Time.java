/*
 * Decodes and encodes the ISO 8601 time types as their text, one octet per character. Decoding
 * reads the chars and lets the value parse them; encoding formats the value into text and writes
 * the low octet of each char as the contents.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractISO8601Time;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.BadTimeFormatException;
import com.obvivia.util.BadTimeValueException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.ISO8601TimeFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * DATE, TIME-OF-DAY, DATE-TIME, DURATION and the other ISO 8601 time types: their text, one octet
 * per character.
 */
public class BerISO8601Time extends BerPrimitive
{
    public static BerISO8601Time c_primitive = new BerISO8601Time();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        String s = coder.decodeChars(in, true);

        try {
            ((AbstractISO8601Time)data).setValue(s);
        } catch (BadTimeFormatException e) {
            // A parse failure becomes a decoder failure carrying the parser's message.
            throw new DecoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        String s;

        try {
            // A value that cannot be formatted fails before any octet is written.
            s = ISO8601TimeFormat.formatAbstractISO8601Time((AbstractISO8601Time)data);
        } catch (BadTimeValueException e) {
            throw new EncoderException(ExceptionDescriptor._bad_time, null, e.getMessage());
        }
        byte[] b = new byte[s.length()];

        // Each char is narrowed to its low eight bits, so '2' (0x32) becomes octet 0x32.
        for (int i = 0; i < b.length; i++)
            b[i] = (byte)s.charAt(i);
        if (coder.tracingEnabled())
            BerDebug.debugString(s, coder);
        return writeContents(coder, b, b.length, out);
    }
}
