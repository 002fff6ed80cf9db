package com.obvivia.metadata;

import java.io.Serializable;

/**
 * A set of characters, given as sorted, disjoint ranges (first, last, first, last, ...).
 */
public class PermittedAlphabet implements Serializable {

    protected final int[] mRanges;

    public PermittedAlphabet(int[] ranges) {
        mRanges = ranges;
    }

    /**
     * An alphabet of exactly the characters of <code>chars</code>, in ascending order.
     */
    public static int[] rangesOf(String chars) {
        int[] r = new int[chars.length() * 2];
        for (int i = 0; i < chars.length(); i++) {
            r[2 * i] = chars.charAt(i);
            r[2 * i + 1] = chars.charAt(i);
        }
        return r;
    }

    public boolean contains(int c) {
        for (int i = 0; i < mRanges.length; i += 2) {
            if (c >= mRanges[i] && c <= mRanges[i + 1])
                return true;
        }
        return false;
    }

    /**
     * The number of characters in the alphabet.
     */
    public long size() {
        long n = 0;
        for (int i = 0; i < mRanges.length; i += 2)
            n += (long)mRanges[i + 1] - mRanges[i] + 1;
        return n;
    }
}
