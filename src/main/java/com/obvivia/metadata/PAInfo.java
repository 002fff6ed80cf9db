package com.obvivia.metadata;

/**
 * A permitted alphabet with the numbering PER uses: each character's index is its position in the
 * alphabet in ascending order.
 */
public class PAInfo extends PermittedAlphabet {

    public PAInfo(int[] ranges) {
        super(ranges);
    }

    /**
     * The index of <code>c</code> in the alphabet.
     * @throws IndexOutOfBoundsException when <code>c</code> is not in it
     */
    public int charToIndex(int c) {
        int base = 0;
        for (int i = 0; i < mRanges.length; i += 2) {
            if (c >= mRanges[i] && c <= mRanges[i + 1])
                return base + (c - mRanges[i]);
            base += mRanges[i + 1] - mRanges[i] + 1;
        }
        throw new IndexOutOfBoundsException("character " + c + " is not in the alphabet");
    }

    /**
     * The character at <code>index</code> in the alphabet.
     * @throws IndexOutOfBoundsException when there is none
     */
    public int indexToChar(int index) {
        if (index < 0)
            throw new IndexOutOfBoundsException("index " + index + " is not in the alphabet");
        for (int i = 0; i < mRanges.length; i += 2) {
            int n = mRanges[i + 1] - mRanges[i] + 1;
            if (index < n)
                return mRanges[i] + index;
            index -= n;
        }
        throw new IndexOutOfBoundsException("index past the end of the alphabet");
    }
}
