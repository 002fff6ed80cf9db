/*
 * Presents a CharStorage as a read-only ByteStorage whose bytes are the low eight bits of each
 * character, one byte per char. getReader picks a buffered reader, which drains whatever the
 * character Reader reports ready, when the char storage size is negative, and a plain per-char
 * reader otherwise; getSize reports the char storage size. getWriter and copy return null, and
 * load, reset and deallocate do nothing.
 */
package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;

public class StringToByteStorage implements ByteStorage 
{
    public static int cDEFAULT_CAPACITY = 1024;
    public static int cDEFAULT_INCREMENT = 1024;
    public CharStorage mChars = null;
    
    public StringToByteStorage(CharStorage chars)
    {
	mChars = chars;
    }
    
    public class BufferedByteReader extends InputStream
    {
	public byte[] mBuffer;
	public Reader mReader;
	public int mCapacity;
	public int mPos;
	public int mCount;
	public int mIncrement;
	
	public BufferedByteReader(Reader reader)
	{
	    this(reader, cDEFAULT_CAPACITY, cDEFAULT_INCREMENT);
	}
	
	public BufferedByteReader(Reader reader, int capacity, int increment)
	{
	    mReader = reader;
	    mBuffer = new byte[capacity];
	    mCapacity = capacity;
	    mPos = 0;
	    mCount = 0;
	    mIncrement = increment;
	}
	
	public void addToBuffer(int oneByte)
	{
	    if (mCount == mCapacity)
		resizeBuffer();
	    mBuffer[mCount++] = (byte)oneByte;
	}
	
	public int available() throws IOException
	{
	    if (mPos < mCount)
		return mCount - mPos;
	    fillBuffer();
	    return mCount - mPos;
	}
	
	public void close() throws IOException
	{
	    mReader.close();
	}
	
	/**
	 * Refills from the start, discarding earlier bytes, and takes only characters the Reader
	 * reports ready, so a Reader that is not ready yields an empty buffer.
	 */
	public void fillBuffer() throws IOException
	{
	    mPos = 0;
	    mCount = 0;
	
	    while (mReader.ready()) {
		addToBuffer(mReader.read() & 0xFF);
	    }
	}
	
	public int read() throws IOException
	{
	    if (mPos < mCount)
		return mBuffer[mPos++] & 0xFF;
	    fillBuffer();
	    // After a refill, an empty buffer is treated as end of data.
	    return (mCount == 0) ? -1 : mBuffer[mPos++] & 0xFF;
	}
	
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
	    int length2 = length;
	    int offset2 = offset;
	    // Copies buffered bytes and refills when drained; the result is the count copied, which
	    // falls short of length once a refill brings nothing.
	    while (length2 > 0) {
		int bytesInBuf = Math.min(mCount - mPos, length2);
		if (bytesInBuf > 0) {
		    System.arraycopy(mBuffer, mPos, buffer, offset2, bytesInBuf);
		    mPos += bytesInBuf;
		    offset2 += bytesInBuf;
		    length2 -= bytesInBuf;
		}
		else {
		    fillBuffer();
		    if (mCount == 0) // no any bytes - EOF really
			break;
		}
	    }
	    return length - length2;
	}
	
	public void resizeBuffer()
	{
	    byte[] tmp;
	    // Grows by the fixed increment, e.g. a full 1024-byte buffer becomes 2048, keeping the
	    // first mCount bytes.
	    mCapacity += mIncrement;
	    tmp = new byte[mCapacity];
	    System.arraycopy(mBuffer, 0, tmp, 0, mCount);
	    mBuffer = tmp;
	}
    }
    
    public class ByteReader extends InputStream
    {
	public Reader mReader;
	
	public ByteReader(Reader reader)
	{
	    mReader = reader;
	}
	
	public void close() throws IOException
	{
	    mReader.close();
	}
	
	public int read() throws IOException
	{
	    int c = mReader.read();
	    // Each char becomes its low byte, e.g. U+0141 reads as 0x41; a negative result from the
	    // Reader maps to -1.
	    return (c < 0) ? -1 : c & 0xFF;
	}
    }
    
    @Override
    public boolean canRead()
    {
	return true;
    }
    @Override
    public boolean canWrite()
    {
	return false;
    }
    @Override
    public Storage copy()
    {
	return null;
    }
    @Override
    public void deallocate()
    {
	
    }
    @Override
    public int getKind()
    {
	return 0;
    }
    @Override
    public InputStream getReader() throws StorageException
    {
	Reader reader = mChars.getReader();
	if (mChars.getSize() < 0)
	    return new BufferedByteReader(reader);
	else
	    return new ByteReader(reader);
    }
    @Override
    public long getSize()
    {
	return mChars.getSize();
    }
    @Override
    public OutputStream getWriter(boolean append) throws StorageException
    {
	return null;
    }
    @Override
    public void load(InputStream src, long srcLength, boolean append)
    {
    
    }
    @Override
    public void reset(boolean reuse)
    {
	
    }
}
