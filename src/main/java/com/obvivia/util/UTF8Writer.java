package com.obvivia.util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes characters (code points up to 0x7FFFFFFF) in UTF-8.
 */
public final class UTF8Writer {

    private UTF8Writer() {
    }

    /**
     * The number of octets UTF-8 needs for <code>c</code>.
     */
    public static int charWidth(int c) {
        if (c < 0)
            return 6;
        if (c < 0x80)
            return 1;
        if (c < 0x800)
            return 2;
        if (c < 0x10000)
            return 3;
        if (c < 0x200000)
            return 4;
        if (c < 0x4000000)
            return 5;
        return 6;
    }

    /**
     * Writes <code>c</code> to <code>out</code>; returns the number of octets written.
     */
    public static int writeChar(int c, OutputStream out) throws IOException {
        byte[] b = new byte[6];
        int n = writeChar(c, 0, b);
        out.write(b, 0, n);
        return n;
    }

    public static int writeChar(char c, OutputStream out) throws IOException {
        return writeChar((int)c, out);
    }

    /**
     * Writes <code>c</code> into <code>bytes</code> at <code>pos</code>; returns the number of
     * octets written. A negative value is no character and is refused.
     */
    public static int writeChar(int c, int pos, byte[] bytes) throws java.io.UTFDataFormatException {
        if (c < 0)
            throw new java.io.UTFDataFormatException("character " + c);
        int width = charWidth(c);
        if (width == 1) {
            bytes[pos] = (byte)c;
            return 1;
        }
        for (int i = width - 1; i > 0; i--) {
            bytes[pos + i] = (byte)(0x80 | (c & 0x3f));
            c >>>= 6;
        }
        bytes[pos] = (byte)(((0xff00 >> width) & 0xff) | c);
        return width;
    }
}
