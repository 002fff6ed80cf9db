/*
 * Decodes and encodes UTF8String values through the BER coder. Decoding reads the whole contents,
 * decodes them as strict UTF-8 and stores the text in a 16-bit or 32-bit string object. Encoding
 * writes the text's UTF-8 octets as the contents. Both paths trace the text when tracing is on.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.asn1.AbstractString32;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

/**
 * UTF8String held as 16-bit or 32-bit characters: the contents are the UTF-8 octets.
 */
public class BerUTF8String extends BerPrimitive
{
    public static BerUTF8String c_primitive = new BerUTF8String();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        byte[] b = readContents(coder, in);
        String s;

        try {
            // The fresh decoder is set to REPORT, so malformed or unmappable octets throw instead
            // of being replaced. A lone 0xC3 with no continuation octet becomes a _bad_UTF8_char
            // error carrying the decoder's message.
            s = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(b)).toString();
        } catch (CharacterCodingException e) {
            throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null, e.getMessage());
        }
        // Any value that is not an AbstractString16 is cast to AbstractString32, so another data
        // type fails the cast.
        if (data instanceof AbstractString16)
            ((AbstractString16)data).setValue(s);
        else
            ((AbstractString32)data).setValue(s);
        if (coder.tracingEnabled())
            BerDebug.debugString(s, coder);
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        String s = ((AbstractString)data).stringValue();
        // A surrogate pair in the String becomes one 4-octet UTF-8 sequence, and "é" gives the two
        // octets 0xC3 0xA9.
        byte[] b = s.getBytes(StandardCharsets.UTF_8);

        if (coder.tracingEnabled())
            BerDebug.debugString(s, coder);
        return writeContents(coder, b, b.length, out);
    }
}
