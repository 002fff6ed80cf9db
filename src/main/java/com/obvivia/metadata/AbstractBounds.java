package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.INTEGER;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * The bounds of a value range: a lower and an upper INTEGER, null where the range is open (MIN or
 * MAX). Flag LOWER_EXCLUDED (1) or UPPER_EXCLUDED (2) makes that end exclusive (lb<.. and ..<ub).
 */
public class AbstractBounds implements Serializable {

    public static final int LOWER_EXCLUDED = 1;
    public static final int UPPER_EXCLUDED = 2;

    protected final INTEGER mLower;
    protected final INTEGER mUpper;
    protected final int mFlags;

    public AbstractBounds(INTEGER lower, INTEGER upper, int flags) {
        mLower = lower;
        mUpper = upper;
        mFlags = flags;
    }

    public boolean hasLowerBound() {
        return mLower != null;
    }

    public boolean hasUpperBound() {
        return mUpper != null;
    }

    /**
     * Whether <code>value</code> lies within the bounds.
     */
    public boolean contains(long value) {
        if (mLower != null) {
            long lb = mLower.longValue();
            if ((mFlags & LOWER_EXCLUDED) != 0 ? value <= lb : value < lb)
                return false;
        }
        if (mUpper != null) {
            long ub = mUpper.longValue();
            if ((mFlags & UPPER_EXCLUDED) != 0 ? value >= ub : value > ub)
                return false;
        }
        return true;
    }

    /**
     * Whether an INTEGER (or HugeInteger) value lies within the bounds; any other value does not.
     */
    public boolean contains(AbstractData value) {
        if (value instanceof INTEGER)
            return contains(((INTEGER)value).longValue());
        if (!(value instanceof HugeInteger))
            return false;
        BigInteger v = ((HugeInteger)value).bigIntegerValue();
        if (mLower != null) {
            int c = v.compareTo(BigInteger.valueOf(mLower.longValue()));
            if ((mFlags & LOWER_EXCLUDED) != 0 ? c <= 0 : c < 0)
                return false;
        }
        if (mUpper != null) {
            int c = v.compareTo(BigInteger.valueOf(mUpper.longValue()));
            if ((mFlags & UPPER_EXCLUDED) != 0 ? c >= 0 : c > 0)
                return false;
        }
        return true;
    }
}
