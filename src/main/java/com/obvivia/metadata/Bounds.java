package com.obvivia.metadata;

import com.obvivia.asn1.INTEGER;

/**
 * Effective bounds of a size or an integer value, as used by the coders; null is an open end.
 */
public class Bounds extends AbstractBounds {

    public Bounds(Long lower, Long upper) {
        super(lower == null ? null : new INTEGER(lower.longValue()),
              upper == null ? null : new INTEGER(upper.longValue()), 0);
    }

    public long getLowerBound() {
        return mLower == null ? 0 : mLower.longValue();
    }

    public long getUpperBound() {
        return mUpper == null ? Long.MAX_VALUE : mUpper.longValue();
    }

    /**
     * Whether <code>value</code> lies within the bounds, ends included when <code>closed</code>,
     * excluded otherwise.
     */
    public boolean contains(long value, boolean closed) {
        if (mLower != null && (closed ? value < getLowerBound() : value <= getLowerBound()))
            return false;
        if (mUpper != null && (closed ? value > getUpperBound() : value >= getUpperBound()))
            return false;
        return true;
    }

    /**
     * <code>value</code> moved into the bounds: the nearest bound when it lies outside.
     */
    public long findClosestNumber(long value) {
        if (mLower != null && value < getLowerBound())
            return getLowerBound();
        if (mUpper != null && value > getUpperBound())
            return getUpperBound();
        return value;
    }

    public boolean isFixedSize() {
        return mLower != null && mUpper != null && getLowerBound() == getUpperBound();
    }
}
