package com.obvivia.metadata;

/**
 * Metadata of a component whose decoding is deferred: an open type that knows its type.
 */
public class DeferredComponentInfo extends OpenTypeInfo {

    private final TypeInfoRef mComponentType;

    public DeferredComponentInfo(Tags tags, QName name, QName asn1Name, int flags,
                                 Constraints constraints, TypeInfoRef componentType) {
        super(tags, name, asn1Name, flags, constraints, null);
        mComponentType = componentType;
    }

    public TypeInfo getComponentType() {
        return mComponentType == null ? null : mComponentType.getTypeInfo();
    }

    /**
     * Whether the component's own tags are replaced (tags of this type present).
     */
    public boolean hasImplicitTag() {
        return mTags != null && mTags.count() > 0;
    }
}
