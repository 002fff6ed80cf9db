package com.obvivia.metadata;

/**
 * Metadata of a SEQUENCE OF / SET OF type: the bounds of its size and the type of its elements.
 */
public class ContainerInfo extends VectorInfo {

    private final TypeInfoRef mElementType;

    public ContainerInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                         Bounds bounds, TypeInfoRef elementType) {
        super(tags, name, asn1Name, flags, constraints, bounds);
        mElementType = elementType;
    }

    public TypeInfo getElementType() throws MetadataException {
        return mElementType == null ? null : mElementType.getTypeInfo();
    }

    /**
     * The name of one element in XML: its own tag name, else the name of its ASN.1 type.
     */
    public String getElementName() throws MetadataException {
        TypeInfo t = getElementType();
        if (t == null)
            return null;
        Tags tags = t.getTags();
        if (tags != null && tags.getXTags() != null && tags.getXTags().getName() != null)
            return tags.getXTags().getName();
        return t.getASN1TypeName();
    }
}
