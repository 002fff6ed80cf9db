package com.obvivia.coders.xer;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.IOException;
import java.io.InputStream;

/**
 * The source of an XER document: its octets, read as UTF-8 characters by the tokenizer.
 */
public class XerReader extends InputStream
{
    public InputStream mIn;

    public XerReader(InputStream in)
    {
        mIn = in;
    }

    public int read() throws IOException
    {
        return mIn.read();
    }

    public int read(byte[] buf, int off, int len) throws IOException
    {
        return mIn.read(buf, off, len);
    }

    public long skip(long n) throws IOException
    {
        return mIn.skip(n);
    }

    public void close() throws IOException
    {
        if (mIn != null)
            mIn.close();
    }

    /**
     * Marks the place later octets are counted from (a reader that keeps what it reads does it
     * itself).
     */
    public void setMark()
    {
    }

    /**
     * The next character, decoded from UTF-8, or -1 at the end of the input.
     */
    public int getChar() throws IOException, DecoderException
    {
        int c = read();

        if (c < 0x80)
            return c;

        int n;

        if ((c & 0xe0) == 0xc0) {
            n = 1;
            c &= 0x1f;
        } else if ((c & 0xf0) == 0xe0) {
            n = 2;
            c &= 0x0f;
        } else if ((c & 0xf8) == 0xf0) {
            n = 3;
            c &= 0x07;
        } else {
            throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null, c);
        }
        while (n-- > 0) {
            int d = read();

            if (d < 0 || (d & 0xc0) != 0x80)
                throw new DecoderException(ExceptionDescriptor._bad_UTF8_char, null, d);
            c = (c << 6) | (d & 0x3f);
        }
        return c;
    }
}
