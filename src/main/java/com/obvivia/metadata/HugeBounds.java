package com.obvivia.metadata;

import java.math.BigInteger;

/**
 * Bounds of an integer type whose values need more than 64 bits; null is an open end.
 */
public class HugeBounds extends AbstractBounds {

    private final BigInteger mHugeLower;
    private final BigInteger mHugeUpper;

    public HugeBounds(BigInteger lower, BigInteger upper) {
        super(null, null, 0);
        mHugeLower = lower;
        mHugeUpper = upper;
    }

    public boolean hasLowerBound() {
        return mHugeLower != null;
    }

    public boolean hasUpperBound() {
        return mHugeUpper != null;
    }

    public BigInteger getLowerBound() {
        return mHugeLower;
    }

    public BigInteger getUpperBound() {
        return mHugeUpper;
    }

    /**
     * Whether <code>value</code> lies within the bounds, ends included when <code>closed</code>.
     */
    public boolean contains(BigInteger value, boolean closed) {
        if (mHugeLower != null) {
            int c = value.compareTo(mHugeLower);
            if (closed ? c < 0 : c <= 0)
                return false;
        }
        if (mHugeUpper != null) {
            int c = value.compareTo(mHugeUpper);
            if (closed ? c > 0 : c >= 0)
                return false;
        }
        return true;
    }
}
