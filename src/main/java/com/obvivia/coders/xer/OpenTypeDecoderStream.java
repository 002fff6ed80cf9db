/*
 * Wraps an XerReader and keeps a record of every byte read through it, so the span read so far can
 * later be returned as raw bytes by getSavedBytes. If the wrapped reader has no underlying stream
 * or that stream lacks mark support, each byte read is also copied into mBuf. Otherwise the
 * constructor marks the stream, and getSavedBytes rewinds to that mark and reads mCount bytes
 * again. reset() begins a new span.
 */
package com.obvivia.coders.xer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenTypeDecoderStream extends XerReader {

    public XerReader mStream;

    public ByteArrayOutputStream mBuf;

    public boolean markNotSupported;

    public int mCount;


    public OpenTypeDecoderStream(XerReader reader) {
        super((InputStream)null);
        mStream = reader;
        markNotSupported = ( (mStream.mIn==null
                                || !mStream.mIn.markSupported()));
        if (markNotSupported)
            mBuf = new ByteArrayOutputStream();
        else
            mStream.mIn.mark(Integer.MAX_VALUE);
        mCount = 0;
    }

    public byte [] getSavedBytes() throws IOException {
        if (markNotSupported)
            return mBuf.toByteArray();
        else {
            byte [] buf = new byte[mCount];
            //reset the stream to the mark and read again
            mStream.mIn.reset();
            // Reading the span again leaves the stream positioned just after the span.
            mStream.read(buf);
            return buf;
        }
    }

    public InputStream getStream() {
        return mStream;
    }

    public int read()
        throws IOException
    {
        int value = mStream.read();
        // End of stream is passed through and neither recorded nor counted.
        if (value == -1)
            return value;
        if (markNotSupported)
            mBuf.write(value);
        ++mCount;
        return value;
    }

    public int read(byte [] buf, int off, int len)
        throws IOException
    {
        int value = mStream.read(buf, off, len);
        if (value == -1)
            return value;
        if (markNotSupported) {
            mBuf.write(buf, off, value);
        }
        mCount += value;
        return value;
    }

    public void reset() {
        if (markNotSupported)
            mBuf.reset();
        else {
            mStream.mIn.mark(Integer.MAX_VALUE);
            mCount = 0;
        }
    }

    //does nothing; the mark is set by the constructor and by reset()
    public void setMark() {}

    public long skip(long n) throws IOException {
        if (markNotSupported) {
            // In buffer mode the bytes are read instead of skipped, so they still end up among the
            // saved bytes.
            byte [] buf = new byte[(int)n];
            int l = mStream.read(buf);
            if (l < 0)
                return 0;
            mBuf.write(buf, 0, l);
            return l;
        }
        long s = mStream.skip(n);
        mCount += (int) s;
        return s;
    }
}
