package com.obvivia.coders.ber;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Buffers output back to front, so each write goes before everything written earlier and the last
 * bytes written come first at flush. Valid data is always mBuffer[sp, capacity). ByteStorage
 * contents are not copied into the buffer but recorded as StorageEntry objects and spliced in at
 * flush.
 */
public class OSSRevOutputStream extends OutputStream
{
    public static int cDEFAULT_CAPACITY;
    public static int cDEFAULT_INCREMENT;
    public byte[] mBuffer;
    public OutputStream mSink = null;
    public int capacity = 0;
    public int increment = cDEFAULT_INCREMENT;
    public int sp = 0;
    public Vector mStorage = null;
    
    /**
     * A ByteStorage range emitted at flush. mPos is the number of buffered bytes that follow it in
     * the output, counted from the end of the buffer, so it stays valid when the buffer grows at
     * the front.
     */
    public static final class StorageEntry
    {
	public ByteStorage mRef;
	public long mLen;
	public int mOffset;
	public int mPos;
	public boolean mDelete;
	
	public StorageEntry(ByteStorage ref, int offset, long len, int pos,
			       boolean autoDelete)
	{
	    mRef = ref;
	    mOffset = offset;
	    mLen = len;
	    mPos = pos;
	    mDelete = autoDelete;
	}
	
	public void delete()
	{
	    // mRef is cleared even when deallocate throws, so a second call does nothing.
	    if (mDelete && mRef != null) {
		try {
		    mRef.deallocate();
		} finally {
		    mRef = null;
		}
	    }
	}
	
	public long getLength()
	{
	    return mLen;
	}
	
	public int getOffset()
	{
	    return mOffset;
	}
	
	public int getPos()
	{
	    return mPos;
	}
	
	public ByteStorage getRef()
	{
	    return mRef;
	}
	
	public boolean needDelete()
	{
	    return mDelete;
	}
	
	public void flush(OutputStream sink) throws IOException
	{
	    int i;
	    long maxIdx = getLength();
	    InputStream is = null;
	    try {
		// A negative length means the whole storage; mLen is replaced by its current size less the offset.
		if (maxIdx < 0) {
		    mLen = mRef.getSize() - mOffset;
		}
		is = mRef.getReader();
		// Throws EOFException if the storage ends before the offset is reached.
		if (mOffset > 0) {           // skip all bytes before data
		    for (i = 0; i < mOffset; i++) {
			if (is.read() == -1)
			    throw new EOFException();
		    }
		}
		for (long count = 0; count < mLen; count++) {
		    sink.write(is.read());
		}
	    } catch (StorageException e) {
		// Only the exception's text is carried into the IOException.
		throw new IOException(e.toString());
	    }
	    finally {
		if (is != null)
		    is.close();
	    }
	}
	
	public void setPos(int pos)
	{
	    mPos = pos;
	}
    }
    
    // -- Constructors --
    
    static {
	cDEFAULT_CAPACITY = 128;
	cDEFAULT_INCREMENT = -100;
	// The property can override the default: "50%" gives -50, "4K" gives 4000, "2M" gives 2000000.
	// Zero, negative or unparsable values keep -100.
	String increment = System.getProperty("com.obvivia.ber.out.incr");
	if (increment != null) {
	    try {
		boolean isPercent = increment.endsWith("%");
		int multiplier = 1;
		if (increment.endsWith("M") || increment.endsWith("m"))
		    multiplier = 1000000;
		if (increment.endsWith("K") || increment.endsWith("k"))
		    multiplier = 1000;
		if (isPercent || (multiplier != 1))
		    increment = increment.substring(0, increment.length() - 1);
		int value = Integer.parseInt(increment);
		if (value > 0)
		    cDEFAULT_INCREMENT = isPercent ? -value : value * multiplier;
	    } catch (NumberFormatException e) {
	    }
	}
    }
    
    /* Create an OSSRevOutputStream object with default buffer capacity and increment coefficient
	   and send flushed bytes to the specified output stream.
       @param os output stream used to flush the buffer
    */
    public OSSRevOutputStream(OutputStream os) 
    {
	this(os, cDEFAULT_CAPACITY, cDEFAULT_INCREMENT);
    }
    
    /* Create an OSSRevOutputStream object with specified capacity and increment coefficient
	   and send flushed bytes to the specified output stream.
	   @param os output stream used to flush the buffer
	   @param capacity size of the initial buffer capacity
	   @param incr size or percent used to calculate increment of the buffer capacity if needed. If the value is positive, it specifies a size of the buffer increment.
	 If the value is negative, the value defines the percentage of the current buffer capacity used to calculate the increment of the buffer capacity. For example, -200 means the new buffer size is calculated as oldsize + 2 * oldsize; -100 means the new buffer size is calculated as oldsize + oldsize; -50 means the new buffer size is calculated as oldsize + 0.5 * oldsize.

	*/

    public OSSRevOutputStream(OutputStream os, int capacity, int incr) {
	mBuffer = new byte[capacity];
	this.capacity = capacity;
	sp = this.capacity;
	mSink = os;
	increment = incr;
    }
    
    /* Allocate new buffer or resize current buffer to satisfy new minimum buffer capacity.
	   Copy an old buffer data to the new buffer if needed.
	   Internal buffer functionality. 
	   @param minimumCapacity minimum buffer capacity needed.

    */

    private void resizeBuffer(int minimumCapacity)
    {
	// Note: remember there is a 'free' space at the beginning of the
	// buffer, not a 'free' space at the end of the buffer when
	// trying to calculate increment
	int newIncr = minimumCapacity - sp;
	// Growth is the larger of the shortfall and the configured increment. The long cast keeps
	// capacity times percent from overflowing. Example: capacity 128, sp 0, increment -100, one
	// byte needed: capacity becomes 256 and sp 128.
	int intIncr = (increment > 0) ? increment
				  : (int)(((long)capacity * (-increment) / 100));
	if (newIncr <= intIncr)
	    newIncr = intIncr;

	int bytesCopied = capacity - sp;
	capacity += newIncr;
	sp += newIncr;
	byte[] tmp = new byte[capacity];
	if (bytesCopied > 0) {
	    // Data keeps its distance from the end of the array, so StorageEntry positions stay valid.
	    System.arraycopy(mBuffer, sp - newIncr, tmp, sp, bytesCopied);
	}
	mBuffer = tmp;
    }
    
    public void flush() throws IOException
    {
	int lp;
	try {
	    if (mStorage == null) {
		mSink.write(mBuffer, sp, capacity - sp);
	    }
	    else {
		lp = sp;
		StorageEntry entry;
		int size = mStorage.size();
		// Entries pushed later have larger positions, so they come earlier in the output. Walking
		// the list backwards emits buffer segments and storages in order. Example: capacity 100,
		// sp 90, one entry at position 4: bytes 90-95, the storage, then bytes 96-99.
		for (int i = size - 1; i >= 0; i--) {
		    entry = (StorageEntry)mStorage.elementAt(i);
		    int p = capacity - entry.getPos();
		    mSink.write(mBuffer, lp, p - lp);
		    lp = p;
		    entry.flush(mSink);
		}
		mSink.write(mBuffer, lp, capacity - lp);
	    }
	    mSink.flush();
	}
	finally {
	    // Runs even when the sink fails, so the buffer is emptied and auto-delete storages are
	    // released either way.
	    reset();
	}
    }
    
    /* Check if the buffer stream or encoding sink object has any data from the ByteStorage object.
       @return true if the buffer has data from the ByteStorage object
    */

    public boolean hasByteStorage()
    {
	return (mStorage != null) ? true : false;
    }
    
    /* Add a StorageEntry object whose position is relative to the current buffer contents,
	   shifting its position by the number of bytes already buffered.
	   @param src StorageEntry object to be added.
    */

    public void mergeStorageEntry(StorageEntry src)
    {
	// The bytes already buffered here will follow src in the output, so they are added to its
	// position. Example: position 5 with 10 bytes buffered becomes 15.
	int newPos = src.getPos() + capacity - sp;
	src.setPos(newPos);
	pushStorageEntry(src);
    }
    
    /* Open output stream and reset internal buffer.
	   @param os output stream
    */

    public void open(OutputStream os)
    {
	reset();
	mSink = os;
    }
    
    /* Push StorageEntry object to stream or encoding sink.
	   @param storage StorageEntry object to push.
    */

    public void pushStorageEntry(StorageEntry storage)
    {
	if (mStorage == null)
	    mStorage = new Vector();
	mStorage.addElement(storage);
    }
    
    /* Reset buffer stream or encoding sink object and delete buffer contents.
    */

    public void reset() 
    {
	sp = capacity;
	if (mStorage != null)
	    resetByteStorage();
    }
    
    public void resetByteStorage()
    {
	StorageEntry entry;
	int size = mStorage.size();
	// A failing delete is ignored so every remaining entry is still released.
	for (int i = 0; i < size; i++) {
	    try {
		    entry = (StorageEntry)mStorage.elementAt(i);
		    entry.delete(); // sets mRef to null when auto-deletion is on
	    } catch(Exception e) { }
	}
	mStorage = null;
    }
    
    /* Write specified byte to the internal buffer stream. If the buffer capacity is not enough to add the byte, 
	   the buffer will be reallocated to new capacity and copied.
	   @param value an byte value to write
    */

    public void write(int value) 
    {
	if (sp < 1) {
	    resizeBuffer(1);
	}
	mBuffer[--sp] = (byte)value;
    }
    
    /* Write contents of specified ByteStorage storage to the output stream.
	   During this operation the data from storage remains on the storage.
	   @param src an byte storage to extract data from
    */

    public void write(ByteStorage src)
    {
	write(src, 0, -1);
    }
    
    /* Write contents of specified ByteStorage storage to the output stream.
	   During this operation the data from storage remains on the storage.
	   @param src an byte storage to extract data from
	   @param offset offset in <code>src</code> where to start to write data to the stream
	   @param len length of the data to write to the stream. If all data shall be written, len has to be equal to -1
    */

    public void write(ByteStorage src, int offset, long len)
    {
	write(src, offset, len, false);
    }

    /* Write contents of specified ByteStorage storage to the output stream.
	   If removeAfter is set, the storage is deallocated when the stream is reset.
	   @param src an byte storage to extract data from
	   @param offset offset in <code>src</code> where to start to write data to the stream
	   @param len length of the data to write to the stream. If all data shall be written, len has to be equal to -1.
	   @param removeAfter if set to <code>true</code>, the source data will be deleted from the storage
    */

    public void write(ByteStorage src, int offset, long len, boolean removeAfter)
    {
	StorageEntry entry =
	    new StorageEntry(src, offset, len, capacity - sp, removeAfter);
	pushStorageEntry(entry);
    }
    
    /* Write specified bytes to the internal buffer stream. If the buffer capacity is not enough to add the specified data, 
	   the byte buffer will be reallocated to new capacity.
	   @param b an byte array with data to write
	   @param off an offset in the b array to write data from
	   @param len length of data in the b array to write from the offset
    */

    public void write(byte b[], int off, int len)
    {
	if (sp < len) {
	    // After resizing sp is at least len, so the copy fits.
	    resizeBuffer(len);
	}
	sp -= len;
	System.arraycopy(b, off, mBuffer, sp, len);
    }
}
