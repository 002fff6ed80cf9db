package com.obvivia.util;

/**
 * A fixed-size set of bits (e.g. which fields of a SEQUENCE were seen).
 */
public class BitSet {

    private final int[] mBits;

    public BitSet(int size) {
        mBits = new int[(size + 31) >> 5];
    }

    public boolean get(int index) {
        return (mBits[index >> 5] & (1 << (index & 31))) != 0;
    }

    public void set(int index) {
        mBits[index >> 5] |= 1 << (index & 31);
    }

    public void clear(int index) {
        mBits[index >> 5] &= ~(1 << (index & 31));
    }
}
