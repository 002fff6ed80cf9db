/*
 * Decodes and encodes 2-octet character strings held as an AbstractString16 through the BER coder.
 * Decoding checks that a primitive length is even, then lets the coder build the characters.
 * Encoding splits each character into a high and a low octet and hands the buffer to
 * writeContents.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Strings of 2-octet characters (BMPString): each character big-endian.
 */
public class BerString16 extends BerPrimitive
{
    public static BerString16 c_primitive = new BerString16();

    public AbstractData decode(BerCoder coder, AbstractData data, TypeInfo info, DecoderInputStream in)
        throws DecoderException, IOException
    {
        // A primitive encoding of 2-octet characters must have an even length, so a length of 5 is
        // rejected with the length in the error; constructed encodings are not checked here.
        if (!coder.isConstructed() && (coder.getLength() & 1) != 0)
            throw new DecoderException(ExceptionDescriptor._inval_enc, null, coder.getLength());
        String s = coder.decode2ByteChars(in);
        ((AbstractString16)data).setValue(s);
        return data;
    }

    public long encode(BerCoder coder, AbstractData data, TypeInfo info, OutputStream out)
        throws EncoderException, IOException
    {
        AbstractString16 val = (AbstractString16)data;
        int n = val.getSize();
        // Each character takes two octets, so n characters give 2n octets of contents.
        byte[] b = new byte[n * 2];

        for (int i = 0; i < n; i++) {
            int c = val.getChar(i);
            // For example, character 0x4E2D gives 0x4E then 0x2D; the byte cast keeps only the low
            // 8 bits of each shifted value.
            b[2 * i] = (byte)(c >> 8);
            b[2 * i + 1] = (byte)c;
        }
        if (coder.tracingEnabled())
            BerDebug.debugString(val.stringValue(), coder);
        return writeContents(coder, b, b.length, out);
    }
}
