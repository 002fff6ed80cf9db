/*
 * Wraps a DecoderInputStream and captures the raw octets read through it since construction or the
 * last reset(), so getSavedBytes() can return them. When the wrapped stream's mIn supports mark,
 * the position is marked and the bytes are later reread from that mark; otherwise every read and
 * skip is copied into mBuf. Reads and count() are passed on to mStream.
 */
package com.obvivia.coders.ber;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OpenTypeDecoderStream extends DecoderInputStream 
{
    public long mCountAtMark;
    public DecoderInputStream mStream;
    public ByteArrayOutputStream mBuf;
    public boolean markNotSupported;

    public OpenTypeDecoderStream(DecoderInputStream reader) {
	super(null);
	mStream = reader;
	InputStream in = mStream.mIn;
	// A null mIn also selects the buffering mode.
	markNotSupported = (in == null || !in.markSupported());
	if (markNotSupported)
	    mBuf = new ByteArrayOutputStream();
	else {
	    mStream.mIn.mark(Integer.MAX_VALUE);
	    mCountAtMark = count();
	}
    }

    public long count() {
	return mStream.count();
    }

    public byte[] getSavedBytes() throws DecoderException, IOException {
	if (markNotSupported)
	    return mBuf.toByteArray();
	// Byte count since the mark; for example count 150 with mCountAtMark 100 gives 50 bytes, and a
	// count above Integer.MAX_VALUE cannot fit in one array.
	long realLen = count() - mCountAtMark;
	if (realLen > Integer.MAX_VALUE)
	    throw new DecoderException(ExceptionDescriptor._length_too_long, null,
				       realLen);
	byte[] value = new byte[(int)realLen];
	mStream.mIn.reset();
	mStream.read(value);
	mStream.mBytesRead = mStream.mBytesRead - realLen;
	return value;
    }

    public DecoderInputStream getStream() {
	return this.mStream;
    }

    public int read() throws IOException, DecoderException {
	int value = mStream.read();
	if (markNotSupported)
	    mBuf.write(value);
	return value;
    }

    public int read(byte[] value, int start, int len) throws IOException, DecoderException {
	int realLen = mStream.read(value, start, len);
	if (markNotSupported)
	    mBuf.write(value, start, realLen);
	return realLen;
    }

    public void reset() {
	if (markNotSupported)
	    mBuf.reset();
	else {
	    mStream.mIn.mark(Integer.MAX_VALUE);
	    mCountAtMark = count();
	}
    }

    public long skip(long nBytes) throws IOException, DecoderException {
	if (markNotSupported) {
	    if (nBytes > Integer.MAX_VALUE)
		throw new DecoderException(ExceptionDescriptor._length_too_long, null,
					   nBytes);
	    // In buffering mode skipped bytes must still be captured, so they are read into an array
	    // and recorded rather than skipped.
	    byte[] bytes = new byte[(int)nBytes];
	    nBytes = mStream.read(bytes);
	    mBuf.write(bytes, 0, (int)nBytes);
	    return nBytes;
	}
	return mStream.skip(nBytes);
    }
}
