/*
 * Turns strings, code points, octets, bits and object identifier contents into short delimited
 * text. Each routine collects characters in a StringBuffer, stops at the array's end even when
 * offset plus length runs past it, and hands the result to limit to cut and wrap.
 */
package com.obvivia.coders;

/**
 * Text of the contents of values for the coders' trace events, cut to a given length.
 */
public final class Debug
{
    private static final char[] cHEX = "0123456789ABCDEF".toCharArray();

    private Debug()
    {
    }

    /**
     * A limit of zero or less means no cut; limit 4 on ABCDEF gives ABCD... before the marks are
     * added.
     */
    private static String limit(StringBuffer sb, int limit, String open, String close)
    {
        if (limit > 0 && sb.length() > limit) {
            sb.setLength(limit);
            sb.append("...");
        }
        return open + sb + close;
    }

    public static String debugChars(String s, int offset, int length, int limit)
    {
        StringBuffer sb = new StringBuffer();

        if (s != null)
            sb.append(s, offset, Math.min(s.length(), offset + length));
        return limit(sb, limit, "\"", "\"");
    }

    public static String debugWideChars(String s, int offset, int length, int limit)
    {
        return debugChars(s, offset, length, limit);
    }

    public static String debugWideChars(int[] chars, int offset, int length, int limit)
    {
        StringBuffer sb = new StringBuffer();

        if (chars != null)
            for (int i = offset; i < Math.min(chars.length, offset + length); i++)
                sb.appendCodePoint(chars[i]);
        return limit(sb, limit, "\"", "\"");
    }

    public static String debugOctets(byte[] b, int offset, int length, int limit)
    {
        StringBuffer sb = new StringBuffer();

        if (b != null)
            for (int i = offset; i < Math.min(b.length, offset + length); i++) {
                // The & 0xf undoes sign extension: (byte)0xA5 >> 4 is negative, masking keeps A,
                // then the low nibble gives 5.
                sb.append(cHEX[(b[i] >> 4) & 0xf]);
                sb.append(cHEX[b[i] & 0xf]);
            }
        return limit(sb, limit, "'", "'H");
    }

    /**
     * <code>bits</code> bits from octet <code>offset</code> of <code>b</code> (of
     * <code>totalBits</code> in all), as binary digits, or as hexadecimal when <code>hex</code>.
     */
    public static String debugBits(byte[] b, int offset, int bits, int totalBits, int limit, boolean hex)
    {
        if (hex)
            return debugOctets(b, offset, (bits + 7) / 8, limit);

        StringBuffer sb = new StringBuffer();

        if (b != null)
            for (int i = 0; i < bits && offset + (i >> 3) < b.length; i++)
                sb.append((b[offset + (i >> 3)] & (0x80 >> (i & 7))) != 0 ? '1' : '0');
        return limit(sb, limit, "'", "'B");
    }

    /**
     * The dotted form of the contents octets of an OBJECT IDENTIFIER (or RELATIVE-OID).
     */
    public static String debugObjid(byte[] b, boolean relative, int limit)
    {
        StringBuffer sb = new StringBuffer();
        long v = 0;
        boolean first = !relative;

        if (b != null)
            for (int i = 0; i < b.length; i++) {
                // Seven bits per octet, and a set top bit means the arc continues: 0x81 0x05 gives
                // v = 1, then 133.
                v = (v << 7) | (b[i] & 0x7f);
                if ((b[i] & 0x80) != 0)
                    continue;
                if (sb.length() > 0)
                    sb.append('.');
                if (first) {
                    // The first subidentifier packs two arcs: 43 gives 1.3, and 85 (at least 80)
                    // gives 2.5.
                    long a = v < 80 ? v / 40 : 2;
                    sb.append(a).append('.').append(v - 40 * a);
                    first = false;
                } else {
                    sb.append(v);
                }
                v = 0;
            }
        return limit(sb, limit, "{ ", " }");
    }
}
