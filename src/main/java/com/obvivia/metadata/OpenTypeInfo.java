package com.obvivia.metadata;

/**
 * Metadata of an open type: its constraint (usually a component relation naming the field that
 * decides its type) and the one that applies to its encoding.
 */
public class OpenTypeInfo extends TypeInfo {

    private final Constraints mTypeConstraint;

    public OpenTypeInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                        Constraints typeConstraint) {
        super(tags, name, asn1Name, flags, constraints);
        mTypeConstraint = typeConstraint;
    }

    public Constraints getTypeConstraint() {
        return mTypeConstraint;
    }
}
