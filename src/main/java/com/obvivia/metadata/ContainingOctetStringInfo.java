/*
 * Keeps the size bounds from VectorInfo, plus the type carried inside the octets and the encoding
 * rules named for it; unlike the BIT STRING form, it has no named bits.
 */
package com.obvivia.metadata;

/**
 * Metadata of an OCTET STRING (CONTAINING T [ENCODED BY rules]) type.
 */
public class ContainingOctetStringInfo extends VectorInfo {

    private final TypeInfoRef mContained;
    private final EncodedBy mEncodedBy;

    public ContainingOctetStringInfo(Tags tags, QName name, QName asn1Name, int flags,
                                     Constraints constraints, Bounds bounds,
                                     TypeInfoRef contained, EncodedBy encodedBy) {
        super(tags, name, asn1Name, flags, constraints, bounds);
        mContained = contained;
        mEncodedBy = encodedBy;
    }

    /**
     * Each call asks the reference for its TypeInfo again; a null reference gives null, not an
     * exception.
     */
    public TypeInfo getContainedType() {
        return mContained == null ? null : mContained.getTypeInfo();
    }

    public EncodedBy getEncodedBy() {
        return mEncodedBy;
    }
}
