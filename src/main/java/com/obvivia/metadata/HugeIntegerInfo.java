/*
 * Adds BigInteger bounds to the INTEGER metadata for values beyond 64 bits, and keeps the long
 * bounds and named numbers of IntegerInfo.
 */
package com.obvivia.metadata;

/**
 * Metadata of an INTEGER type whose values need more than 64 bits.
 */
public class HugeIntegerInfo extends IntegerInfo {

    private final HugeBounds mHugeBounds;

    public HugeIntegerInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                           Bounds bounds, HugeBounds hugeBounds, MemberList members) {
        super(tags, name, asn1Name, flags, constraints, bounds, members);
        mHugeBounds = hugeBounds;
    }

    /**
     * Overrides the parent test, so only the huge bounds count: a type with long bounds but null
     * huge bounds reports false.
     */
    public boolean isBounded() {
        return mHugeBounds != null;
    }

    public HugeBounds getHugeBounds() {
        return mHugeBounds;
    }
}
