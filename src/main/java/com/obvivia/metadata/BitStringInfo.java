package com.obvivia.metadata;

/**
 * Metadata of a BIT STRING type: bounds of its length and its named bits.
 */
public class BitStringInfo extends VectorInfo {

    private final MemberList mNamedBits;

    public BitStringInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                         Bounds bounds, MemberList namedBits) {
        super(tags, name, asn1Name, flags, constraints, bounds);
        mNamedBits = namedBits;
    }

    public boolean hasNamedBits() {
        return mNamedBits != null;
    }

    public MemberList getNamedBits() {
        return mNamedBits;
    }
}
