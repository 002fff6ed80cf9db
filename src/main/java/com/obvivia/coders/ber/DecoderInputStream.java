/*
 * Feeds octets to the BER decoder from an InputStream. Each read either fills its whole request or
 * throws a _more_input DecoderException. A completed read adds to a running octet count and copies
 * the octets into the capture buffer when one is set. offset() turns the count into bits, added to
 * the offset of an optional content bit field. open resets the count, capture and bit field, so
 * one object can be reused for a new input.
 */
package com.obvivia.coders.ber;

import com.obvivia.coders.BitField;
import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The source of encoded octets for the BER decoder: counts the octets read, refuses to read past the
 * end of the input (more input was expected), and can copy what it reads into a capture buffer.
 */
public class DecoderInputStream
{
    /**
     * Set by open; the no-argument constructor leaves it null, and available then reports 0.
     */
    public InputStream mIn;
    public long mBytesRead;
    public ByteArrayOutputStream mCapture;
    /**
     * When set, its offset is the bit position of this stream's first octet, which offset() adds
     * to.
     */
    public BitField mContentBitField;

    public DecoderInputStream()
    {
    }

    public DecoderInputStream(InputStream in)
    {
        open(in);
    }

    public void open(InputStream in)
    {
        mIn = in;
        mBytesRead = 0L;
        mCapture = null;
        // Cleared so a reused stream keeps no count, capture or bit offset from the previous
        // input.
        mContentBitField = null;
    }

    public int read() throws IOException, DecoderException
    {
        // End of input is an error here, not a return value, so callers never see -1.
        int c = mIn.read();

        if (c < 0)
            throw new DecoderException(ExceptionDescriptor._more_input, null);
        mBytesRead++;
        if (mCapture != null)
            mCapture.write(c);
        return c;
    }

    public int read(byte[] value) throws IOException, DecoderException
    {
        return read(value, 0, value.length);
    }

    public int read(byte[] value, int start, int len) throws IOException, DecoderException
    {
        int done = 0;

        // InputStream.read may return fewer octets than asked, so the loop repeats until len
        // octets have arrived. For example, a request for 100 may come back as 60 and then 40.
        while (done < len) {
            int n = mIn.read(value, start + done, len - done);

            if (n < 0)
                throw new DecoderException(ExceptionDescriptor._more_input, null);
            done += n;
        }
        // The count and capture are updated only after the whole request is read, so after
        // _more_input neither includes the partial octets.
        mBytesRead += done;
        if (mCapture != null)
            mCapture.write(value, start, done);
        return done;
    }

    public long skip(long nBytes) throws IOException, DecoderException
    {
        // Skipped octets go through read with a scratch buffer of at most 65536 octets, so they
        // are still counted and captured. Skipping 150000 reads 65536, 65536, then 18928.
        byte[] buf = new byte[(int)Math.min(nBytes, 0x10000L)];
        long left = nBytes;

        while (left > 0) {
            int n = (int)Math.min(left, buf.length);
            read(buf, 0, n);
            left -= n;
        }
        // Returns the count asked for, because read throws rather than return short.
        return nBytes;
    }

    public int available() throws IOException
    {
        return mIn == null ? 0 : mIn.available();
    }

    public long count()
    {
        return mBytesRead;
    }

    /**
     * The position in bits: the offset of the content this stream reads, plus the octets read.
     */
    public int offset()
    {
        int base = mContentBitField == null ? 0 : mContentBitField.getOffset();

        // A content bit field at offset 16 with 3 octets read gives 16 + 24 = 40.
        return base + (int)(count() * 8);
    }

    public void setCaptureBuffer(ByteArrayOutputStream buf)
    {
        // Passing null stops capturing; octets read before this call are not copied.
        mCapture = buf;
    }

    public void setContentBitField(BitField field)
    {
        mContentBitField = field;
    }

    public void close() throws IOException
    {
        if (mIn != null)
            mIn.close();
    }
}
