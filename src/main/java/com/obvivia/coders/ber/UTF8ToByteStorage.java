/*
 * Presents a CharStorage as a read-only ByteStorage of UTF-8 octets, encoding each UCS-4 value
 * from the storage's Reader with convertChar. Both reader classes implement Writer so convertChar
 * can push octets into them: BufferedByteReader, used when the char storage size is negative,
 * fills a growable byte array from every character the Reader reports ready, and ByteReader
 * encodes one character at a time into a six-slot array. getSize returns the length given to the
 * constructor; getWriter and copy return null.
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
import java.io.UTFDataFormatException;

public class UTF8ToByteStorage implements ByteStorage 
{
    /**
     * Sink for the octets convertChar produces, one call per octet.
     */
    public interface Writer
    {
	void writeOctet(int oneByte);
    }

    public static int cDEFAULT_CAPACITY = 1024;
    public static int cDEFAULT_INCREMENT = 1024;
    public CharStorage mChars = null;
    public long mLength = 0;
    
    public class BufferedByteReader extends InputStream implements Writer
    {
        public Reader mReader;
        public int mCapacity;
	public int mCount;
	public int mIncrement;
	public int mPos;
	public byte[] mBuffer;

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
	
	public void fillBuffer() throws IOException
	{
	    mPos = 0;
	    mCount = 0;
	    // Only characters the Reader reports ready are encoded; each may add up to six octets,
	    // growing the buffer through writeOctet.
	    while (mReader.ready()) {
		convertChar(mReader.read(), this);
	    }
	}
	
	public int read() throws IOException
	{
	    if (mPos < mCount)
		return mBuffer[mPos++] & 0xFF;
                fillBuffer();
                return mCount == 0 ? -1 : mBuffer[mPos++] & 0xFF;
	}
	    
	public int read(byte buffer[], int offset, int length) throws IOException
	{
	    int length2 = length;
	    int offset2 = offset;
	    while (length2 > 0) {
		int bytesInBuf = Math.min(mCount - mPos, length2);
		if (bytesInBuf > 0) {
		    System.arraycopy(mBuffer, mPos, buffer, offset2, bytesInBuf);
		    mPos += bytesInBuf;
		    offset2 += bytesInBuf;
		    length2 -= bytesInBuf;
		} else {
		    fillBuffer();
		    if (mCount == 0)	// no any bytes - EOF really
			break;
		}
	    }
	    return length - length2;
	}
	
	public void resizeBuffer()
	{
	    byte[] tmp;
	    mCapacity += mIncrement;
	    tmp = new byte[mCapacity];
	    System.arraycopy(mBuffer, 0, tmp, 0, mCount);
	    mBuffer = tmp;
	}
	
	public void writeOctet(int oneByte)
	{
	    if (mCount == mCapacity)
		resizeBuffer();
	    mBuffer[mCount++] = (byte)oneByte;
	}
    }
    
    public class ByteReader extends InputStream implements Writer
    {
	public Reader mReader;
	public int[] mBuf;
	public boolean mEmpty;
	public int mLength = 0;
	public int mPos = 0;
	
	public ByteReader(Reader reader)
	{
	    mReader = reader;
	    // Six slots hold the longest sequence convertChar emits, a 0xFC lead octet plus five
	    // continuation octets.
	    mBuf = new int[6];
	    mLength = mPos = 0;
	    mEmpty = true;
	}
	
	public void close() throws IOException
	{
	    mReader.close();
	}
	
	public int read() throws IOException
	{
	    // A new character is encoded only after every octet of the previous one has been returned;
	    // at end of input the Reader gives -1, which convertChar rejects with
	    // UTFDataFormatException.
	    if (mEmpty) {
		mLength = mPos = 0;
		convertChar(mReader.read(), this);
		mEmpty = false;
		mPos = 0;
	    }
	    int value = mBuf[mPos];
	    if (++mPos == mLength)
		mEmpty = true;
	    return value;
	}
	
	public void writeOctet(int oneByte)
	{
	    mBuf[mLength++] = oneByte;
	}
    }
    
    public UTF8ToByteStorage(CharStorage chars, long length)
    {
	mChars = chars;
	mLength = length;
    }

    /**
     * Emits the lead octet for the value's range, then continuation octets from high bits to low,
     * falling through the nested branches. For 0xE9 it writes 0xC0|3 = 0xC3 and 0x80|0x29 = 0xA9;
     * for 0x20AC it writes 0xE2, 0x82, 0xAC. Values from 0xD800 to 0xDFFF, 0xFFFE and 0xFFFF, and
     * negative values, raise UTFDataFormatException.
     */
    private void convertChar(int ucs4Char, Writer writer) throws IOException
    {
	if (ucs4Char < 0x0)
	    throw new UTFDataFormatException("bad UCS-4 character");
	else if (ucs4Char > 0x7F) {
	    if (ucs4Char <= 0x7FF) {
		writer.writeOctet(0xC0 | (ucs4Char >> 6));
	    } else {
		if (ucs4Char < 0xD800 || ucs4Char > 0xDFFF && ucs4Char < 0xFFFE) {
		    writer.writeOctet(0xE0 | (ucs4Char >> 12));
		} else {
		    if (ucs4Char > 0xFFFF) {
			if (ucs4Char <= 0x1FFFFF) {
			    writer.writeOctet(0xF0 | (ucs4Char >> 18));
			} else {
			    if (ucs4Char <= 0x3FFFFFF) {
				writer.writeOctet(0xF8 | (ucs4Char >> 24));
			    } else {
				if (ucs4Char <= 0x7FFFFFFF) { //UCS-4 maximum value
				    writer.writeOctet(0xFC | (ucs4Char >> 30));
				    writer.writeOctet(0x80 | ((ucs4Char >> 24) & 0x3F));
				} else
				    throw new UTFDataFormatException("bad UCS-4 character");
			    }
			    writer.writeOctet(0x80 | ((ucs4Char >> 18) & 0x3F));
			}
			writer.writeOctet(0x80 | ((ucs4Char >> 12) & 0x3F));
		    } else
			throw new UTFDataFormatException("bad UCS-4 character");
		}
		writer.writeOctet(0x80 | ((ucs4Char >> 6) & 0x3F));
	    }
	    // The last octet is a continuation octet carrying the low six bits, or for values up to
	    // 0x7F the value itself unchanged.
	    ucs4Char = 0x80 | (ucs4Char & 0x3F);
	}
        writer.writeOctet(ucs4Char);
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
	return mLength;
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
