/*
 * Wraps an EXerReader and keeps a record of every byte consumed from it, so that the raw bytes of
 * an open type can be retrieved afterwards with getSavedBytes. If the wrapped reader supports
 * mark, the bytes are recovered by rewinding and reading them again; otherwise each byte read is
 * copied into mBuf as it passes through. The mCount field tracks how many bytes have been
 * consumed, and savePos and restorePos snapshot and restore it alongside the wrapped reader's own
 * position.
 */
package com.obvivia.coders.exer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenTypeDecoderStream extends EXerReader {

    public EXerReader mStream;
    public ByteArrayOutputStream mBuf;
    public boolean markNotSupported;
    public int mCount;
    public int mSavedCount;
    public boolean isSavePosMode;

    /**
     * OpenTypeDecoderStream
     */
    public OpenTypeDecoderStream(EXerReader is)
            throws java.io.IOException {
        super(null);
        mStream = is;
        // The constructor picks one of the two capture strategies here, and the later methods
        // branch on this same flag.
        markNotSupported = !(mStream.markSupported());
        if (markNotSupported)
            mBuf = new ByteArrayOutputStream();
        else
            mStream.mark(Integer.MAX_VALUE);
        mCount = 0;
        isSavePosMode = false;
    }

    /**
     * getSavedBytes
     */
    public byte[] getSavedBytes() throws IOException {
        if (markNotSupported)
            return mBuf.toByteArray();

        byte[] result = new byte[mCount];
        // Rewinds to the mark set in the constructor or in reset and reads the mCount bytes again,
        // which leaves the wrapped reader positioned after them once more.
        mStream.reset();
        mStream.read(result, 0, mCount);
        return (result);
    }

    /**
     * getStream
     */
    public InputStream getStream() {
        return mStream;
    }

    /**
     * read
     */
    @Override
    public int read() throws java.io.IOException {
        int b;
        b = mStream.read();

        if (b >= 0) {
            // Bytes read between savePos and restorePos are counted but not copied into mBuf.
            if (markNotSupported && !isSavePosMode)
                mBuf.write(b);
            mCount++;
        }
        return (b);
    }

    /**
     * read
     */
    @Override
    public int read(byte[] buff, int offset, int length) throws IOException {
        int count;

        count = mStream.read(buff, offset, length);

        if (count > 0) {
            if (markNotSupported && !isSavePosMode)
                mBuf.write(buff, offset, count);
            mCount += count;
        }
        return (count);
    }

    /**
     * reset
     */
    @Override
    public void reset() throws IOException {
        if (markNotSupported)
            mBuf.reset();
        else {
            // Moves the mark to the current position, so a later capture begins here with a count
            // of zero.
            mStream.mark(Integer.MAX_VALUE);
            mCount = 0;
        }
        return;
    }

    @Override
    public void restorePos() throws IOException {
        mStream.restorePos();
        // Restores the count taken at savePos, so bytes read after that point are no longer
        // counted.
        mCount = mSavedCount;
        isSavePosMode = false;
    }

    @Override
    public void savePos() {
        mStream.savePos();
        mSavedCount = mCount;
        isSavePosMode = true;
    }

    @Override
    public void setMark() {
    }

    /**
     * skip
     */
    @Override
    public long skip(long amount) throws java.io.IOException {
        if (markNotSupported && !isSavePosMode) {
            long l = 0;

            // Reads into a scratch buffer instead of skipping, so the skipped bytes still reach
            // mBuf; for example, amount 10 served by reads of 6 and then 4 writes both chunks and
            // returns 10.
            byte[] buf = new byte[(int) amount]; // read to buffer + write to
            // output stream
            int nread;
            while (l < amount && (nread = mStream.read(buf, (int) l, (int) (amount - l))) > 0) {
                mBuf.write(buf, (int) l, nread);
                l += nread;
            }
            mCount += l;
            return l;
        }

        long skipped = mStream.skip(amount);
        mCount += skipped;
        return (skipped);
    }
}
