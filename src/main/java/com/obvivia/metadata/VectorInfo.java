package com.obvivia.metadata;

/**
 * Metadata of a type whose values have a size (strings, OCTET STRING, BIT STRING, SEQUENCE OF,
 * OBJECT IDENTIFIER): the effective bounds of that size, if any.
 */
public class VectorInfo extends TypeInfo {

    protected final Bounds mBounds;

    public VectorInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                      Bounds bounds) {
        super(tags, name, asn1Name, flags, constraints);
        mBounds = bounds;
    }

    public boolean isBounded() {
        return mBounds != null;
    }

    public Bounds getBounds() {
        return mBounds;
    }
}
