package com.obvivia.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UTFDataFormatException;

/**
 * Reads UTF-8 encoded characters (code points up to 0x7FFFFFFF, in 1 to 6 octets).
 * Subclasses supply the octets through {@link #read()}.
 */
public abstract class UTF8Reader extends InputStream {

    /**
     * Reads the next character of this stream; -1 at the end.
     */
    public int readChar() throws IOException {
        return readChar(this);
    }

    /**
     * The number of octets of a character whose first octet is <code>first</code>.
     */
    public static int charWidth(byte first) {
        return charWidth(first & 0xff);
    }

    /**
     * The number of octets of a character whose first octet is <code>first</code> (0 to 255).
     */
    public static int charWidth(int first) {
        first &= 0xff;
        if (first < 0x80)
            return 1;
        if (first < 0xc0)
            return 0;
        if (first < 0xe0)
            return 2;
        if (first < 0xf0)
            return 3;
        if (first < 0xf8)
            return 4;
        if (first < 0xfc)
            return 5;
        if (first < 0xfe)
            return 6;
        return 0;
    }

    /**
     * Reads one character from <code>in</code>; -1 when the stream ends before it.
     */
    public static int readChar(InputStream in) throws IOException {
        int first;
        try {
            first = in.read();
        } catch (EOFException e) {
            return -1;
        }
        if (first == -1)
            return -1;
        int width = charWidth(first);
        if (width == 0)
            throw new UTFDataFormatException("invalid first octet 0x" + Integer.toHexString(first));
        int c = (width == 1) ? first : first & (0xff >> (width + 1));
        for (int i = 1; i < width; i++) {
            int b = in.read();
            if (b == -1)
                throw new EOFException();
            if ((b & 0xc0) != 0x80)
                throw new UTFDataFormatException("invalid continuation octet 0x" + Integer.toHexString(b));
            c = (c << 6) | (b & 0x3f);
        }
        return c;
    }

    /**
     * Reads the character of <code>width</code> octets starting at <code>bytes[pos]</code>.
     */
    public static int readChar(byte[] bytes, int pos, int width) throws UTFDataFormatException {
        if (width <= 0 || pos + width > bytes.length)
            throw new UTFDataFormatException("invalid UTF-8 sequence at " + pos);
        int first = bytes[pos] & 0xff;
        int c = (width == 1) ? first : first & (0xff >> (width + 1));
        for (int i = 1; i < width; i++) {
            int b = bytes[pos + i] & 0xff;
            if ((b & 0xc0) != 0x80)
                throw new UTFDataFormatException("invalid continuation octet 0x" + Integer.toHexString(b));
            c = (c << 6) | (b & 0x3f);
        }
        return c;
    }
}
