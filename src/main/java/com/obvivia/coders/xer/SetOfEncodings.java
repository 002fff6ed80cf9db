package com.obvivia.coders.xer;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.StorageException;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Collects the XER encodings of all set-of elements in memory. On flush they are sorted by
 * unsigned octet comparison and written to mTarget in that order.
 */
public class SetOfEncodings extends XerWriter {

    /**
     * This class represents a detached storage entry referenced
     * from the encodings kept in 'SetOfEncodings'.
     */
    public static final class StorageEntry {

        public ByteStorage mRef;

        public int mOffset;

        public long mLen;

        public int mPos;

        public boolean mDelete;

        /**
         * @param ref storage
         * @param offset offset within that storage
         * @param length length of the content to be considered
         * @param position relative storage entry position in output stream
         * @param owner shows, if that storage should be deallocated
         */
        public StorageEntry(ByteStorage ref, int offset, long length, int position,
                     boolean owner)
        {
            mRef = ref;
            mOffset = offset;
            mLen = length;
            mPos = position;
            mDelete = owner;
        }

        public void delete() {
            if (mDelete && mRef != null) {
                try {
                    // mRef is cleared in finally, so a second delete() does nothing even if
                    // deallocate threw.
                    mRef.deallocate();
                } finally {
                    mRef = null;
                }
            }
        }

        public void flush(OutputStream stm) throws IOException {
            // A negative length means the whole storage; its size is read only when flushing.
            if (getLength() < 0L) {
                mLen = mRef.getSize();
            }
            InputStream rdr = null;
            try {
                rdr = mRef.getReader();
                // The first mOffset octets are read and discarded one at a time. A storage shorter
                // than the offset raises EOFException.
                if (mOffset > 0) {
                    // skip unused octets
                    for (int i = 0; i < mOffset; ++i) {
                        if (rdr.read() == -1) {
                            throw new EOFException();
                        }
                    }
                }
                // write the data
                for (int i = 0; i < mLen; ++i) {
                    stm.write(rdr.read());
                }
            } catch (StorageException e) {
                // StorageException is rethrown as IOException to fit this method's signature.
                throw new IOException(e.toString());
            } finally {
                // The reader is closed whether the copy succeeded or failed.
                if (rdr != null) {
                    rdr.close();
                }
            }
        }

        public long getLength() {
            return mLen;
        }

        public int getOffset() {
            return mOffset;
        }

        public int getPos() {
            return mPos;
        }

        public ByteStorage getRef() {
            return mRef;
        }

        public boolean needDelete() {
            return mDelete;
        }

        public void setPos(int position) {
            mPos = position;
        }
    }

    /**
     * This class performs byte iteration on an element of 'set-of' if some of
     * its elements comprise detached storage entries. It extracts physical
     * octets from an element considering the location of underlying storage.
     */
    class ByteIterator {

        public int bound;
        public int bytesToRead;
        public int curEntry;
        public int curOctet;
        public StorageEntry entry;
        private final SetOfEncodings owner = SetOfEncodings.this;
        public InputStream reader;
        public int lastEntry;
        public int lastOctet;

        public ByteIterator() {}

        /**
         * The element's compared bytes are mEncodings[offset, offset + length). If the element has
         * storage entries, inline bytes are served up to each entry's position, then the whole
         * content of that storage, and so on.
         */
        public void begin(int elem) {
            curOctet = owner.mEncodingOffset[elem];
            lastOctet = curOctet + owner.mEncodingLength[elem];
            if (owner.hasByteStorage(elem)) {
                curEntry = owner.mStorageCount[elem];
                lastEntry = owner.mStorageCount[elem + 1];
                nextEntry();
            } else {
                bound = lastOctet;
                entry = null;
            }
        }

        public int next() throws IOException {
            for (;;) {
                // While a storage reader is open it supplies every byte until its size is used up.
                // A premature end raises EOFException.
                if (reader != null) {
                    if (bytesToRead > 0) {
                        --bytesToRead;
                        int result = reader.read();
                        if (result == -1) {
                            throw new EOFException();
                        }
                        return result;
                    }
                    // reader is cleared in finally, so a failing close is never retried and the
                    // next call moves on.
                    try {
                        reader.close();
                        nextEntry();
                    } finally {
                        reader = null;
                    }
                    continue;
                }
                // bound is the next entry's position, or the end of the element once no entries
                // remain.
                if (curOctet < bound) {
                    return owner.mEncodings[curOctet++] & 0xFF;
                }
                // End of the element: -1 sorts below every octet value 0..255.
                if (entry == null) {
                    return -1;
                }
                ByteStorage ref = entry.getRef();
                bytesToRead = (int)ref.getSize();
                reader = ref.getReader();
            }
        }

        public void nextEntry() {
            if (curEntry < lastEntry) {
                entry = (StorageEntry)owner.mStorage.elementAt(curEntry);
                bound = entry.getPos();
                ++curEntry;
            } else {
                entry = null;
                bound = lastOctet;
            }
        }

        public void terminate() throws IOException {
            if (reader != null) {
                try {
                    reader.close();
                } finally {
                    reader = null;
                }
            }
        }
    }

    /*
     * The sink of this writer; it collects the encodings of all elements.
     */
    public ByteArrayOutputStream mBuf = (ByteArrayOutputStream) mSink;

    /*
     * Copy of the collected encodings, taken in 'flush()'.
     */
    public byte[] mEncodings;

    /*
     * mEncodingOffset[i]
     * Offset of the encoding of the i-th element in the collected data.
     */
    public int[] mEncodingOffset;

    /*
     * mEncodingLength[i]
     * Length of the encoding of the i-th element. It doesn't cover
     * underlying detached storage if there is some.
     */
    public int[] mEncodingLength;

    /*
     * mIterator
     * Index of the ByteIterator object (one of two) to be handed out next.
     */
    public int mIterator;

    /*
     * mIterators
     * Two iterators used to extract bytes of two elements being compared.
     */
    public ByteIterator[] mIterators;

    /*
     * mLastEndTagOffset
     * Offset of the last written end-tag; it marks the end of the data
     * belonging to the current element.
     */
    public int mLastEndTagOffset;

    /*
     * mStartTagOffset[i]
     * Offset of the start-tag of the i-th element in the collected data.
     */
    public int[] mStartTagOffset;

    /*
     * mStorage
     * Vector containing the detached storage entries stored in 'set-of'.
     */
    public Vector mStorage;

    /*
     * mStorageCount[i]
     * Number of entries in 'mStorage' when the i-th element was started.
     */
    public int[] mStorageCount;

    /*
     * mTarget
     * Pointer to the writer used for actual output of the encoded data
     * of 'set-of' in XER.
     */
    public XerWriter mTarget;

    /*
     * mSize
     * Number of elements marked so far.
     */
    public int mSize;

    /*
     * mDelimiter
     * If null, the encoding of an element starts at its start-tag.
     */
    public String mDelimiter;

    /**
     * Constructor.
     * @param container the writer receiving the sorted output
     * @param numElements the number of elements in 'set-of'
     * @param delimiter the delimiter, or null
     */
    public SetOfEncodings(XerWriter container, int numElements, String delimiter) {
        super(new ByteArrayOutputStream());
        mStartTagOffset = new int[numElements + 1];
        mEncodingOffset = new int[numElements + 1];
        mEncodingLength = new int[numElements];
        mLastEndTagOffset = 0;
        mTarget = container;
        mDelimiter = delimiter;
        mSize = 0;
    }

    /**
     * Returns an iterator that can be used to obtain bytes of an element
     * considering whether detached storage is there or not.
     * @param elem element index
     * @return an iterator
     */
    public ByteIterator byteIterator(int elem) {
        // Only two iterators exist and are handed out in turn. A third call reuses the first, so
        // at most two elements can be iterated at once.
        if (mIterators == null) {
            mIterators = new ByteIterator[2];
        }
        if (mIterators[mIterator] == null) {
            mIterators[mIterator] = this.new ByteIterator();
        }
        ByteIterator it = mIterators[mIterator];
        it.begin(elem);
        mIterator++;
        mIterator &= 1;
        return it;
    }

    /**
     * Compares two XER encodings represented as sequences
     * of octets.
     * @throws java.io.IOException
     */
    public int cmpEncodings(int left, int right)
        throws IOException
    {
        // Storage-backed elements are compared by streaming. The result follows the same rule as
        // the in-memory path below.
        if (hasByteStorage(left) || hasByteStorage(right)) {
            ByteIterator li = null;
            ByteIterator ri = null;
            try {
                li = byteIterator(left);
                ri = byteIterator(right);
                for (;; ) {
                    int lb = li.next();
                    int rb = ri.next();
                    if (lb != rb) {
                        return (lb < rb) ? -1 : 1;
                    }
                    // Both iterators ended together with all bytes equal.
                    if (lb == -1) {
                        return 0;
                    }
                }
            } finally {
                // Errors while closing are swallowed so they cannot replace the result or the
                // exception already in flight.
                if (li != null) {
                    try {
                        li.terminate();
                    } catch (Exception e) {}
                }
                if (ri != null) {
                    try {
                        ri.terminate();
                    } catch (Exception e) {}
                }
            }
        }
        // No detached storage
        int lo = mEncodingOffset[left];
        // Lexicographic order on unsigned octets: the first differing byte decides, otherwise the
        // shorter encoding sorts first. For example, bytes 61 62 sort before 61 62 63, and 0x80
        // sorts after 0x7F.
        int lc = mEncodingLength[left];
        int ro = mEncodingOffset[right];
        int rc = mEncodingLength[right];
        int minc, result;
        if (lc < rc) {
            minc = lc;
            result = -1;
        } else if (lc > rc) {
            minc = rc;
            result = 1;
        } else {
            minc = lc;
            result = 0;
        }
        for (int i = 0; i < minc; ++i) {
            int lb = mEncodings[lo++] & 0xFF;
            int rb = mEncodings[ro++] & 0xFF;
            if (lb != rb) {
                return (lb < rb) ? -1 : 1;
            }
        }
        return result;
    }

    public void endTag(String name)
            throws IOException
    {
        // Taken before the end tag is written, so an element's compared length stops at the start
        // of its last end tag.
        mLastEndTagOffset = mBuf.size() + mBufPos;
        super.endTag(name);
    }

    /**
     * Sorts the encodings of the elements and writes them
     * to the target writer.
     */
    public void flush()
        throws IOException
    {
        // Pending output must reach mBuf before it is copied into mEncodings.
        super.flush();
        mEncodings = mBuf.toByteArray();
        // Only this index permutation is sorted; the encodings themselves never move.
        int[] vo = new int[mSize];
        for (int i = 0; i < mSize; ++i) {
            vo[i] = i;
        }

        sortEncodings(vo);

        //iterate by elements and write bytes
        for (int i = 0; i < mSize; ++i) {
            flush(vo[i]);
        }
    }

    public void flush(int elemNum)
        throws IOException
    {
        // The written range runs from this element's start tag to the next element's start tag,
        // covering more than the compared part.
        int start = mStartTagOffset[elemNum];
        int end = mStartTagOffset[elemNum + 1];
        if (!hasByteStorage(elemNum)) {
            mTarget.write(mEncodings, start, end - start);
        } else {
            mTarget.write(mEncodings, start, end - start);
        }
    }

    public void flushStartTag()
            throws IOException
    {
        super.flushStartTag();
        // With a delimiter, the compared encoding starts after the first flushed start tag of the
        // element. Offset 0 means unset, so later tags do not move it.
        if (mDelimiter != null && mEncodingOffset[mSize] == 0) {
            mEncodingOffset[mSize] = mBuf.size() + mBufPos;
        }
    }

    /**
     * Entries of element i are those added between two consecutive counts. Without storage,
     * mStorageCount stays null.
     */
    public boolean hasByteStorage(int elem) {
        return (mStorageCount != null)
               && (mStorageCount[elem + 1] - mStorageCount[elem] > 0);
    }

    public void markElement() {
        // Closes the current element. Its length is recorded only when its start offset is known.
        if (mEncodingOffset[mSize] != 0 || mDelimiter == null) {
            mEncodingLength[mSize] = mLastEndTagOffset - mEncodingOffset[mSize];
        }
        // Arrays have numElements + 1 slots, so the extra slot marks the end of the last element.
        mStartTagOffset[++mSize] = mBuf.size() + mBufPos;
        if (mDelimiter == null) {
            mEncodingOffset[mSize] = mStartTagOffset[mSize];
        }
        if (mStorage != null) {
            // Allocated on the first element after any storage entry exists; the slots before that
            // stay 0.
            if (mStorageCount == null) {
                mStorageCount = new int[mStartTagOffset.length];
            }
            // Set storage entry count for subsequent element
            mStorageCount[mSize] = mStorage.size();
        }
    }

    /*
     * Shell sort; the gaps are taken from a Fibonacci-like sequence.
     */
    public void sortEncodings(int vo[]) throws IOException {
        int length = vo.length;
        int h = 1;
        int next;
        // Builds consecutive Fibonacci pairs (h, next) = (1, 2), (3, 5), (8, 13)… until next
        // exceeds length.
        for (next = 2; next <= length; next += h) {
            h += next;
        }
        for (;;) {
            // Each pass steps the pair down one Fibonacci step before sorting. For length 10 the
            // gaps are 3 then 1. For length 0 or 1, h becomes 0 at once and nothing is compared.
            next -= h;
            h -= next;
            if (h == 0) {
                return;
            }
            // Gapped insertion sort. The final gap is always 1, so the result is fully ordered.
            for (int i = h; i < length; ++i) {
                int intTemp = vo[i];
                int j = i;
                // Strictly greater, so equal encodings stop the shift.
                while (j >= h && cmpEncodings(vo[j - h], intTemp) > 0) {
                    vo[j] = vo[j - h];
                    j = j - h;
                }
                // Writes back only when the element actually moved.
                if (i != j) {
                    vo[j] = intTemp;
                }
            }
        }
    }
}
