/*
 * Adds to the BIT STRING metadata the type carried inside the bits and the encoding rules named
 * for it; either reference may be null.
 */
package com.obvivia.metadata;

/**
 * Metadata of a BIT STRING (CONTAINING T [ENCODED BY rules]) type.
 */
public class ContainingBitStringInfo extends BitStringInfo {

    private final TypeInfoRef mContained;
    private final EncodedBy mEncodedBy;

    public ContainingBitStringInfo(Tags tags, QName name, QName asn1Name, int flags,
                                   Constraints constraints, Bounds bounds, MemberList namedBits,
                                   TypeInfoRef contained, EncodedBy encodedBy) {
        super(tags, name, asn1Name, flags, constraints, bounds, namedBits);
        mContained = contained;
        mEncodedBy = encodedBy;
    }

    /**
     * The reference is asked for its TypeInfo on every call, with nothing kept here; a null
     * reference gives null.
     */
    public TypeInfo getContainedType() {
        return mContained == null ? null : mContained.getTypeInfo();
    }

    /**
     * Returns the value passed to the constructor, which may be null.
     */
    public EncodedBy getEncodedBy() {
        return mEncodedBy;
    }
}
