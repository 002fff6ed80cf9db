/*
 * Holds the effective long bounds and the named numbers of an INTEGER type, each optional;
 * isBounded and hasMemberList tell whether the matching getter will return null.
 */
package com.obvivia.metadata;

/**
 * Metadata of an INTEGER type: its effective bounds and named numbers.
 */
public class IntegerInfo extends TypeInfo {

    private final Bounds mBounds;
    private final MemberList mMembers;

    public IntegerInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                       Bounds bounds, MemberList members) {
        super(tags, name, asn1Name, flags, constraints);
        mBounds = bounds;
        mMembers = members;
    }

    /**
     * Only a null Bounds counts as unbounded; a Bounds with both ends open still makes this true,
     * and its getters then give 0 and Long.MAX_VALUE.
     */
    public boolean isBounded() {
        return mBounds != null;
    }

    public Bounds getBounds() {
        return mBounds;
    }

    public boolean hasMemberList() {
        return mMembers != null;
    }

    public MemberList getMemberList() {
        return mMembers;
    }
}
