/*
 * Decodes and encodes character strings whose value lives in CharStorage rather than in a String
 * field. Decoding gathers the contents octets in memory, turns them into text with charset(), and
 * writes that text into storage allocated by the coder. Encoding reads the text back one char at a
 * time, turns it into octets with the same charset() and writes them as one primitive value.
 * Subclasses override only charset(), so both directions stay in step for each string type.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.HugeString;
import com.obvivia.asn1.StorageException;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Character strings kept in storage, for 8-bit strings (one octet per character); the subclasses
 * change only the character set of the octets.
 */
public class BerHugeString8 extends BerPrimitive
{
    public static BerHugeString8 c_primitive = new BerHugeString8();

    /**
     * The character set of the contents octets.
     */
    public java.nio.charset.Charset charset()
    {
        // Latin-1 maps each octet to one char and back, so any octet value survives a decode and
        // re-encode.
        return StandardCharsets.ISO_8859_1;
    }

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        HugeString hs = (HugeString)data;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        coder.decodeHugeBytes(in, false, true, bos);

        // For UTF-8 or UTF-16BE subclasses the char count can differ from the octet count, which
        // is why storage is sized from the string below.
        String s = new String(bos.toByteArray(), charset());

        try {
            // Storage is sized in chars from the decoded text, not in octets.
            CharStorage st = (CharStorage)coder.allocate(hs, s.length());
            Writer w = st.getWriter(false);

            try {
                w.write(s);
            } finally {
                // Closing in finally releases the writer even when write fails.
                w.close();
            }
            // The value gets the storage only after all text is written.
            hs.setValue(st);
        } catch (StorageException e) {
            // Storage failures become decoder failures so callers see one exception type.
            throw DecoderException.wrapException(e);
        }
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        StringBuffer sb = new StringBuffer();

        try {
            Reader r = ((HugeString)data).charStorageValue().getReader();

            try {
                for (int c; (c = r.read()) >= 0; )
                    sb.append((char)c);
            } finally {
                r.close();
            }
        } catch (StorageException e) {
            throw EncoderException.wrapException(e);
        }

        // Re-encoding with the same charset used in decode gives the octets back.
        byte[] b = sb.toString().getBytes(charset());

        if (coder.tracingEnabled())
            coder.trace(new BerTraceContents("<ValueInFile>"));
        return writeContents(coder, b, b.length, out);
    }
}
