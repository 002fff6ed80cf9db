package com.obvivia.coders.der;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.coders.ber.OSSRevOutputStream;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Special output stream for sorting encodings of SET OF components.
 *
 */
public class SetOfEncodings extends OSSRevOutputStream {
    /***
     * The end offsets of the encodings of the components of SET OF container.
     */
    public int[] mOffset;

    /**
     * The size of SET OF container
     */
    public int mSize;

    /**
     * The end offsets in mStorage of saved BLOBS for the components of SET OF
     * container.
     * For example:
     *
     * <pre> mBuffer [ 0 1 2 3 4 5 6 7 8 9 10 ]
     *                      ^       ^
     *                      |       |
     * mStorage [ 0 1 2 3 4 5 6 7 8 9 11 ]
     *                  ^ ^ ^     ^
     *                  | | |     |
     * mStorageCount [ 0 2 4 7 9]
     */
    public int[] mStorageCount;

    /**
     * Array of ByteIterator objects for fetching bytes of buffer in the order
     * in which they must be send to a derived OSSRevOutputStream in sorted
     * order.
     */
    public ByteIterator mIterators[];

    /** Used for switching between alternating
     * iterator objects
     */
    public int mIterator = 0;

    /**
     * Constructor of class SetOfEncodings
     *
     * @param sink - object where to flush encodings
     * @param size - the size of SET OF container
     */
    public SetOfEncodings(OSSRevOutputStream sink, int size)
    {
        super(sink);
        // Slot 0 stays 0 as a sentinel and components are numbered from 1, so size components need
        // size + 1 slots. More than size calls to markElement overrun the array.
        mOffset = new int[size + 1];
        mSize = 0;
    }

    /**
     * Inner class used for fetching bytes of output buffer and BLOBS
     * in the reverse order in which they were encoded.
     *
     */
    class ByteIterator
    {
        /**
         * The reference to the enclosing SetOfEncodings object.
         */
        private final SetOfEncodings owner = SetOfEncodings.this;

        /**
         * The lowest index in mBuffer which does not have a corresponding blob
         * storage entry.
         */
        public int bound;

        /**
         * The lowest index in mBuffer to send back to the iterated object.
         */
        public int lastOctet;

        /**
         * The index in mBuffer of the next byte to be returned.
         */
        public int curOctet;

        /**
         * The lowest index in mStorage to be iterated.
         */
        public int lastEntry;

        /**
         * The index in mStorage of current entry to be iterated.
         */
        public int curEntry;

        /**
         * The blob entry which is currently being iterated.
         */
        public OSSRevOutputStream.StorageEntry entry;

        /**
         * The input stream to retrieve BLOB data from, when it is being
         * iterated.
         */
        public InputStream reader;

        /**
         * Number of yet unreturned bytes in the current input stream.
         */
        public int bytesToRead;

        public ByteIterator()
        {
        }

        /** Resets the iterator of the ith buffer here.
         *
         */
        public void begin(int i)
        {
            // Offsets count back from the buffer end, so component i spans capacity - mOffset[i]
            // up to, but not including, capacity - mOffset[i - 1]. With capacity 100 and mOffset
            // {0, 5, 12}, component 2 spans 88..94.
            curOctet = owner.capacity - owner.mOffset[i];
            lastOctet = owner.capacity - owner.mOffset[i - 1];

            if (owner.hasByteStorage(i)) {
                // The entries of component i sit at indices mStorageCount[i - 1] through
                // mStorageCount[i] - 1 in mStorage. nextEntry takes them from the highest index
                // down.
                curEntry = owner.mStorageCount[i];
                lastEntry = owner.mStorageCount[i - 1];
                nextEntry();
            } else {
                entry = null;
                bound = lastOctet;
            }
        }

        /** Returns a byte of ith buffer or -1 when no more bytes left
         */
        public int next() throws IOException
        {
            for (;;) {
                if (reader != null) {
                    if (bytesToRead > 0) {
                        bytesToRead--;
                        int b = reader.read();
                        // A blob shorter than its recorded size is an error, not the end of the
                        // component.
                        if (b == -1) {
                            throw new EOFException();
                        }
                        return b;
                    } else {
                        try {
                            reader.close();
                            nextEntry();
                        } finally {
                            // The reader is cleared even if close fails, so a closed reader is
                            // never read again.
                            reader = null;
                        }
                    }
                } else if (curOctet < bound) {
                    return 0xff & owner.mBuffer[curOctet++];
                } else if (entry != null) {
                    ByteStorage storage = entry.getRef();
                    bytesToRead = (int) storage.getSize();
                    reader = storage.getReader();
                } else {
                    // the end is reached
                    return -1;
                }
            }
        }

        public void nextEntry()
        {
            if (curEntry > lastEntry) {
                entry = (OSSRevOutputStream.StorageEntry)
                        owner.mStorage.elementAt(--curEntry);
                // Octets below bound are returned first, then the blob's contents, and then the
                // octets from bound up to the next blob or to lastOctet.
                bound = owner.capacity - entry.getPos();
            } else {
                entry = null;
                bound = lastOctet;
            }
        }

        /**
         * Cleanup, especially of existing readers
         */
        public void terminate() throws IOException
        {
            if (reader != null) {
                try {
                    reader.close();
                } finally {
                    reader = null;
                }
            }
        }

    }

    /**
     * Compares two encodings of SET OF components with numbers n1 and n2
     * in order in which they must be sent to the back-end sink for flushing.
     *
     * @exception IOException is thrown when one of BLOB entries cannot be read
     *
     */
    public int cmpEncodings(int n1, int n2) throws IOException
    {
        int diff;
		ByteIterator iter1 = null, iter2 = null;

        if (hasByteStorage(n1) || hasByteStorage(n2)) {

			try {
				iter1 = byteIterator(n1);
				iter2 = byteIterator(n2);

				for (;;) {

					// -1 marks the end and is below every unsigned byte, so an encoding that is a
					// prefix of the other compares lower.
					int b1 = iter1.next();
					int b2 = iter2.next();

					if (b1 == b2) {
						if (b1 == -1) {
							return 0;
						}
						continue;
					}

					if (b1 >= b2) {
						return 1;
					} else {
						return -1;
					}
				}
			} finally {
				// Failures from terminate are swallowed, so they cannot replace the result or the
				// exception already thrown.
				if (iter1 != null) {
					try {
						iter1.terminate();
					} catch (Exception e) {}
				}
				if (iter2 != null) {
					try {
						iter2.terminate();
					} catch (Exception e) {}
				}

			}
        } else {
            int currentIndex0, currentIndex1;
            int len0;

            // Neither component has blobs, so their buffer bytes are compared directly. These are
            // the two lengths.
            currentIndex0 = mOffset[n1] - mOffset[n1 - 1];
            currentIndex1 = mOffset[n2] - mOffset[n2 - 1];

            if (currentIndex0 < currentIndex1) {
                len0 = currentIndex0;
                diff = -1;
            } else if (currentIndex0 > currentIndex1) {
                len0 = currentIndex1;
                diff = 1;
            } else {
                len0 = currentIndex0;
                diff = 0;
            }

            currentIndex0 = capacity - mOffset[n1];
            currentIndex1 = capacity - mOffset[n2];

            for (int i = 0; i < len0; i++) {
                int b0 = 0xff & mBuffer[currentIndex0++];
                int b1 = 0xff & mBuffer[currentIndex1++];
                if (b0 == b1) {
                    continue;
                } else if (b0 >= b1) {
                    return 1;
                } else {
                    return -1;
                }
            }

            // All compared bytes are equal, so diff, chosen above from the lengths, decides.
            return diff;
        }
    }

    /**
     * Sorts the numbers of SET OF components in the order in which
     * their encodings must be sent to the back end stream for flushing.
     *
     */
    public void sortEncodings(int[] indices) throws IOException
    {
        int size = indices.length;
        int gap = 1;
        int next;
        // shell sort with Fibonacci gaps
        for (next = 2; next <= size; next += gap) {
            // Grows gap and next along the Fibonacci numbers until next exceeds size. For size 5
            // it stops with gap 8 and next 13.
            gap += next;
        }
        for (;;) {
            // Steps back down the sequence. For size 5 the passes use gap 3, then gap 1, and gap 0
            // ends the sort. Sizes 0 and 1 reach gap 0 at once, with no comparisons.
            next -= gap;
            gap -= next;
            if (gap == 0) {
                return;
            }
            for (int i = gap; i < size; i++) {
                int key = indices[i];
                int j;
                for (j = i; j >= gap; j -= gap) {
                    // Shifting only while the earlier entry compares lower leaves indices in
                    // descending order, which is the order flush writes them in.
                    if (cmpEncodings(indices[j - gap], key) >= 0) {
                        break;
                    }
                    indices[j] = indices[j - gap];
                }
                if (i != j) {
                    indices[j] = key;
                }
            }
        }
    }

    /**
     * Marks the ending of current SET OF item's encoding in
     * main buffer and byte storage. Must be called from
     * SEQUENCE's or CHOICE's endType method.
     *
     */
    public void markElement()
    {
        // End offset of this component, measured from the buffer end like the rest of mOffset.
        mOffset[++mSize] = capacity - sp;

        if (mStorage != null) {
            if (mStorageCount == null) {
                mStorageCount = new int[mOffset.length];
            }
            mStorageCount[mSize] = mStorage.size();
        }
    }

    /**
     * Sorts the encodings of the SET OF components and flushes them
     * to the sink in sorted order.
     */
    public void flush() throws IOException
    {
        // Components are numbered 1..mSize. With mSize 0 nothing is sorted or written.
        int[] work = new int[mSize];

        // component numbers start at 1
        for (int i = 0; i < mSize; i++) {
            work[i] = i + 1;
        }
        sortEncodings(work);

        for (int i = 0; i < mSize; i++) {
            flush(work[i]);
        }
    }

    /**
     * Flushes i-th component of SET OF to the derived stream
     * specified by sink.
     *
     */
    public void flush(int i) throws IOException
    {
        int end = mOffset[i];
        int start = mOffset[i - 1];

        if (hasByteStorage(i)) {
            int es = mStorageCount[i];
            int bs = mStorageCount[i - 1];

            for (int j = bs; j < es; j++) {
                OSSRevOutputStream.StorageEntry e = (OSSRevOutputStream.StorageEntry)

                        mStorage.elementAt(j);
                // The entry now belongs to the sink. Clearing the slot means each entry is handed
                // over only once.
                mStorage.setElementAt(null, j);
                // Positions are rebased by the component's start offset, so they count from this
                // component alone.
                e.setPos(e.getPos() - start);
                ((OSSRevOutputStream) mSink).mergeStorageEntry(e);
            }
        }
        // Writes the component's end - start bytes, starting from its lowest buffer index.
        mSink.write(mBuffer, capacity - end, end - start);
    }

    /**
     * Checks weather the current encoding holds some entries in byte storage.
     *
     * @return true when it does
     *
     */
    public boolean hasByteStorage(int i)
    {
        return mStorageCount != null
                && mStorageCount[i] - mStorageCount[i - 1] > 0;
    }

    /**
     * Resets this SetOfEncodings object to make it suitable for reuse
     * for another encoding.
     */
    public void reset()
    {
        super.reset();
        mStorageCount = null;
        mSize = 0;
    }

    /**
     * Gets reusable ByteIterator.
     */
    public ByteIterator byteIterator(int i)
    {
        if (mIterators == null) {
			mIterators = new ByteIterator[2];
		}

        if (mIterators[mIterator] == null) {
            mIterators[mIterator] = new ByteIterator();
        }

        ByteIterator bi = mIterators[mIterator];
        bi.begin(i);
        // Alternates between two cached iterators, so two can be live at once, as cmpEncodings
        // needs. A third call reuses the first.
        mIterator = (mIterator + 1) & 0x1;
        return bi;
    }
}
