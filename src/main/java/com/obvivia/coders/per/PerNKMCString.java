/*
 * Decodes and encodes these strings as a run of octets, one per character, under an unconstrained
 * length determinant that may split into fragments. decode gathers every fragment into a buffer
 * before widening the octets to chars. encode narrows the chars to octets first and then writes
 * the fragments. Both check coder.moreFragments after every length determinant to learn whether
 * another fragment follows.
 */
package com.obvivia.coders.per;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString16;
import com.obvivia.coders.Debug;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Character strings without a known multiplier (GeneralString, GraphicString, TeletexString,
 * VideotexString, ObjectDescriptor; X.691 30.6): an unconstrained length in octets, then the
 * octets of the BER contents, octet-aligned, in fragments when long.
 */
public final class PerNKMCString extends PerCoderPrimitive
{
    public static PerCoderPrimitive c_primitive = new PerNKMCString();

    public static PerCoderPrimitive getInstance()
    {
        return c_primitive;
    }

    public AbstractData decode(PerCoder coder, InputBitStream strm, AbstractData destination, TypeInfo tp)
        throws DecoderException
    {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int length = coder.decodeLengthDeterminant(strm, -1);
            boolean more = coder.moreFragments();

            // Alignment comes only before a non-empty first fragment; an empty string is just its
            // length.
            if (length > 0)
                coder.align(strm);
            while (true) {
                PerByteStorage.readBytes(strm, out, length);
                if (!more)
                    break;
                // Each later fragment gets its own length determinant; the last one reports no
                // more fragments and ends the loop.
                length = coder.decodeLengthDeterminant(strm, length);
                more = coder.moreFragments();
            }

            byte[] b = out.toByteArray();
            char[] c = new char[b.length];

            // Masking with 0xff keeps octets 0x80-0xFF as chars 128-255 rather than sign-extended
            // values.
            for (int i = 0; i < b.length; i++)
                c[i] = (char)(b[i] & 0xff);
            ((AbstractString16)destination).setValue(c);
            if (coder.tracingEnabled()) {
                coder.trace(new PerTracePrimitive(b.length * 8, 0, false, false, true));
                coder.trace(new PerTraceContents(Debug.debugChars(new String(c), 0, c.length, coder.traceLimit())));
            }
            return destination;
        } catch (Exception exc) {
            throw DecoderException.wrapException(exc);
        }
    }

    public int encode(PerCoder coder, AbstractData object, TypeInfo tp, OutputBitStream strm)
        throws EncoderException
    {
        try {
            AbstractString16 s = (AbstractString16)object;
            int size = s.getSize();
            byte[] b = new byte[size];

            // The cast keeps only the low 8 bits of each char, so chars above 255 lose their high
            // byte.
            for (int i = 0; i < size; i++)
                b[i] = (byte)s.getChar(i);

            int nbits = coder.encodeLengthDeterminant(size, strm);
            boolean more = coder.moreFragments();
            // Without fragments, a single pass writes all size octets; for example, size 3 gives
            // the length, alignment and 24 data bits.
            int fragment = more ? coder.fragmentLength() : size;
            ByteArrayInputStream in = new ByteArrayInputStream(b);

            if (fragment > 0)
                nbits += coder.align(strm);
            while (true) {
                PerByteStorage.writeBytes(in, strm, fragment);
                nbits += fragment * 8;
                // size tracks the octets still unwritten and is the length encoded for the next
                // fragment.
                size -= fragment;
                if (!more)
                    break;
                nbits += coder.encodeLengthDeterminant(size, strm);
                more = coder.moreFragments();
                fragment = more ? coder.fragmentLength() : size;
            }
            if (coder.tracingEnabled()) {
                // The traced width counts the data octets only, not lengths or padding.
                coder.trace(new PerTracePrimitive(b.length * 8, 0, false, false, true));
                coder.trace(new PerTraceContents(Debug.debugChars(s.stringValue(), 0, s.getSize(), coder.traceLimit())));
            }
            return nbits;
        } catch (Exception exc) {
            throw EncoderException.wrapException(exc);
        }
    }
}
