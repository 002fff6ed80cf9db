package com.obvivia.coders;

import com.obvivia.asn1.Position;

import java.util.Vector;

/**
 * BitField class can represent both the simple continuous bit field defined by
 * its offset and size and the fragmented one made of several non-continuous
 * fragments. Each non-continuous fragment is represented by its offset and size
 * 
 */
public class BitField extends Position {
    
    /**
     * A fragment of a bit field. A size of -1 marks a fragment whose end is not known yet.
     */
    public static class Segment {
        public int mStart;
        public int mSize;

        public Segment(int offset) {
            this(offset, -1);
        }

        public Segment(int offset, int length) {
            super();
            mStart = offset;
            mSize = length;
        }

        /**
         * Sets the size from the first offset past the fragment and returns it. For start 16 and
         * end 24 the size is 8, and an end equal to the start gives 0.
         */
        public int close(int endSize) {
            mSize = endSize - mStart;
            return mSize;
        }

        public int getOffset() {
            return mStart;
        }

        public int getSize() {
            return mSize;
        }

        /**
         * Drops bits from the front and keeps the end fixed: start 10, size 6, ltrim(13) gives
         * start 13, size 3. Offsets before the start or past the end are rejected.
         */
        public void ltrim(int offset) {
            if (offset < mStart) {
                throw new IllegalArgumentException();
            }
            int ltrimSize = offset - mStart;
            if (ltrimSize > mSize) {
                throw new IllegalArgumentException();
            }
            mSize -= ltrimSize;
            mStart = offset;
        }

        public void move(int offset) {
            mStart = offset;
        }

        public void move(int offset, int length) {
            mStart = offset;
            mSize = length;
        }

        /**
         * Only an end before the start is rejected, so this can lengthen the fragment as well as
         * shorten it.
         */
        public void rtrim(int endOffset) {
            if (endOffset < mStart) {
                throw new IllegalArgumentException();
            }
            mSize = endOffset - mStart;
        }

        public void shift(int delta) {
            mStart += delta;
        }
    }

    /**
     * Null while the field is continuous, in which case mOffset and mSize describe it.
     */
    public Vector mSegments = null;

    /**
     * Constructs BitField instance with offset. The size of the BitField is
     * unknown, will be initialized by {@link #close(int)} method.
     * 
     * @param offset
     *            the bit field offset
     */
    public BitField(int offset) {
        super(offset, -1, false);
    }

    /**
     * Constructs a BitField instance with given offset and size.
     * 
     * @param offset
     *            the bit field offset
     * @param size
     *            the bit field size
     */
    public BitField(int offset, int size) {
        super(offset, size, false);
    }

    /**
     * Adds new segment to the bit field
     * 
     * @param offset
     *            new segment offset (relative to the message beginning)
     * @param size
     *            new segment size
     */
    public void addSegment(int offset, int size) {
        if (mSegments == null) {
            mSegments = new Vector();
        }
        mSegments.add(new Segment(offset, size));
    }

    /**
     * Closes bit field by setting its size
     * 
     * @param offsetAfterClose
     *            offset of the first bit after the bit field
     */
    public void close(int offsetAfterClose) {
        // A last fragment that closes with size 0 is discarded. If one fragment is then left, the
        // field becomes continuous again: fragments (5,3) and (8,open) closed at 8 become offset
        // 5, size 3.
        if (mSegments == null) {
            mSize = offsetAfterClose - mOffset;
        } else {
            int cnt = mSegments.size();
            if (((Segment) mSegments.lastElement())
                    .close(offsetAfterClose) == 0) {
                mSegments.remove(--cnt);
                if (cnt == 1) {
                    Segment segment = (Segment) mSegments.get(0);
                    mOffset = segment.mStart;
                    mSize = segment.getSize();
                    mSegments = null;
                    return;
                }
            }

            // Otherwise the size is the sum of the fragment sizes, not the distance from mOffset:
            // fragments (0,8) and (16,open) closed at 24 give 16, not 24.
            mSize = 0;
            for (int i = 0; i < cnt; i++) {
                mSize += ((Segment) mSegments.get(i)).getSize();
            }
        }
    }

    /**
     * Returns the number of fragments in bit field
     * 
     * @return number of fragments
     */
    public int getNumberOfFragments() {
        // A continuous field counts as one fragment.
        if (mSegments == null) {
            return 1;
        } else {
            return mSegments.size();
        }
    }
    
    /**
     * Returns the offset corresponding to the current bit field fragment. The
     * current bit field fragment is identified by its index.
     * 
     * @param index
     *            the index of the current fragment
     * @return offset (relative to the message beginning) corresponding to given
     *         fragment
     * @throws IndexOutOfBoundsException
     *             If given index is not a valid index
     */
    public int getOffset(int index) {

        if ((index < 0) || (index >= getNumberOfFragments())) {
            throw new IndexOutOfBoundsException();
        }
        // With a single added segment, the segment supplies the value, not mOffset.
        if (mSegments != null) {
            return ((Segment) mSegments.get(index)).mStart;
        } else {
            return mOffset;
        }
    }

    /**
     * Returns the size corresponding to the current bit field fragment. The
     * current bit field fragment is identified by its index.
     * 
     * @param index
     *            the index of the current fragment
     * @return size of the bit field fragment
     * @throws IndexOutOfBoundsException
     *             If given index is not a valid index
     */
    public int getSize(int index) {

        if ((index < 0) || (index >= getNumberOfFragments())) {
            throw new IndexOutOfBoundsException();
        }
        if (mSegments != null) {
            return ((Segment) mSegments.get(index)).getSize();
        } else {
            return mSize;
        }
    }
    
    /**
     * Indicates if the bit field is fragmented.
     * 
     * @return true if bit field is fragmented
     */
    public boolean isFragmented() {
        return ((getNumberOfFragments() > 1) ? true : false);
    }
    
}
