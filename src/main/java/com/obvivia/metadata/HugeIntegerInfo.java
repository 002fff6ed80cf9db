package com.obvivia.metadata;

/**
 * Metadata of an INTEGER type whose values need more than 64 bits.
 */
public class HugeIntegerInfo extends TypeInfo {

    private final Bounds mBounds;
    private final HugeBounds mHugeBounds;
    private final MemberList mMembers;

    public HugeIntegerInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                           Bounds bounds, HugeBounds hugeBounds, MemberList members) {
        super(tags, name, asn1Name, flags, constraints);
        mBounds = bounds;
        mHugeBounds = hugeBounds;
        mMembers = members;
    }

    public boolean isBounded() {
        return mHugeBounds != null;
    }

    public Bounds getBounds() {
        return mBounds;
    }

    public HugeBounds getHugeBounds() {
        return mHugeBounds;
    }

    public MemberList getMemberList() {
        return mMembers;
    }
}
