package com.obvivia.coders.exer;

import com.obvivia.util.UTF8Reader;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Collects the bytes of one UTF-8 character, at most 6, and writes the decoded character to
 * mWriter once the last byte arrives.
 */
public class UTF8CharsWriter extends OutputStream {
    public byte mBuf[] = new byte[6]; // Buffer to gather a character

    public int mSize = 0; // number of bytes in the character being processed

    public int mCount = 0; // Number of currently buffered bytes of the character

    public Writer mWriter;

    /**
     * UTF8CharsWriter
     */
    public UTF8CharsWriter(Writer writer) {
        mWriter = writer;
    }

    /**
     * write
     */
    @Override
    public void write(int ch) throws IOException {
        // The first byte of each character decides how many bytes follow, using
        // UTF8Reader.charWidth.
        if (mSize == mCount) {
            mCount = 0;
            mSize = UTF8Reader.charWidth(ch);
        }
        mBuf[mCount++] = (byte) (ch & 0xff);
        if (mSize == mCount) {
            mWriter.write(UTF8Reader.readChar(mBuf, 0, mSize));
        }
    }
}
