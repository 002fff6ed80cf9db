package com.obvivia.asn1;

/**
 * Where a value lies in an encoding: offset and size (in bits or octets).
 */
public class Position {

    public int mOffset;
    public int mSize;
    public boolean mInBits;

    public Position(int offset, int size) {
        this(offset, size, false);
    }

    public Position(int offset, int size, boolean inBits) {
        mOffset = offset;
        mSize = size;
        mInBits = inBits;
    }

    public int getOffset() {
        return mOffset;
    }

    public int getSize() {
        return mSize;
    }

    public String toString() {
        return "(" + mOffset + ", " + mSize + ")";
    }
}
