/*
 * Formats primitive contents as trace text. Octets become quoted hex such as '0AFF'H, strings go
 * in double quotes, bit strings become '101'B and wide characters are written from code points.
 * Every helper builds one string and passes it to coder.trace inside a BerTraceContents. The class
 * has only static members and a private constructor.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;

/**
 * Turns the contents of primitive values into the text of a BerTraceContents event, for the
 * tracer of a BerCoder.
 */
public final class BerDebug
{
    private static final char[] cHEX = "0123456789ABCDEF".toCharArray();

    private BerDebug()
    {
    }

    /**
     * Two hex digits per octet: {0x0A, 0xFF} gives '0AFF'H.
     */
    private static String hex(byte[] b, int start, int len)
    {
        StringBuffer sb = new StringBuffer(len * 2 + 3);

        sb.append('\'');
        for (int i = start; i < start + len; i++) {
            sb.append(cHEX[(b[i] >> 4) & 0xf]);
            sb.append(cHEX[b[i] & 0xf]);
        }
        sb.append("'H");
        return sb.toString();
    }

    public static void debugOctets(byte[] b, int start, int len, BerCoder coder)
    {
        coder.trace(new BerTraceContents(hex(b, start, len)));
    }

    /**
     * Only the low 8 bits of each char are kept, so "A" traces as '41'H.
     */
    public static void debugOctets(String s, BerCoder coder)
    {
        byte[] b = new byte[s.length()];

        for (int i = 0; i < b.length; i++)
            b[i] = (byte)s.charAt(i);
        debugOctets(b, 0, b.length, coder);
    }

    public static void debugString(String s, BerCoder coder)
    {
        coder.trace(new BerTraceContents("\"" + s + "\""));
    }

    public static void debugString(byte[] b, BerCoder coder)
    {
        StringBuffer sb = new StringBuffer(b.length);

        for (int i = 0; i < b.length; i++)
            sb.append((char)(b[i] & 0xff));
        debugString(sb.toString(), coder);
    }

    /**
     * A bit string shown as binary digits; <code>bits</code> bits from bit <code>start</code>.
     */
    public static void debugBits(byte[] b, int start, int bits, int octets, BerCoder coder)
    {
        // Each bit becomes one digit, plus the quote and the 'B ending.
        StringBuffer sb = new StringBuffer(bits + 3);

        sb.append('\'');
        // i counts bits: i >> 3 picks the octet and 0x80 >> (i & 7) picks the bit from the high
        // end. Output also stops at the octets limit. BerBitString passes start 8 to skip its
        // unused-bits octet, so with {0x00, 0xA0} and 3 bits the text is '101'B.
        for (int i = start; i < start + bits && (i >> 3) < octets; i++)
            sb.append((b[i >> 3] & (0x80 >> (i & 7))) != 0 ? '1' : '0');
        sb.append("'B");
        coder.trace(new BerTraceContents(sb.toString()));
    }

    public static void debugHugeBits(ByteStorage bs, int start, int bits, long octets, BerCoder coder)
    {
        // Only the size is traced; the storage is not read.
        coder.trace(new BerTraceContents("<ValueInFile> " + bits + " bits"));
    }

    public static void debugWideChars(int[] chars, int start, int len, BerCoder coder)
    {
        StringBuffer sb = new StringBuffer(len + 2);

        sb.append('"');
        // appendCodePoint writes a surrogate pair for code points above FFFF.
        for (int i = start; i < start + len; i++)
            sb.appendCodePoint(chars[i]);
        sb.append('"');
        coder.trace(new BerTraceContents(sb.toString()));
    }
}
