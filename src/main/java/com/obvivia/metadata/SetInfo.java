/*
 * Adds SET details to CollectionInfo: a single TagDecoder that maps any component's tag to its
 * index, since SET components may arrive in any order. It also holds the E-XER element and
 * attribute decoders. The shorter constructor passes null for both XML decoders.
 */
package com.obvivia.metadata;

/**
 * Metadata of a SET type: components, the tag decoder that finds a component by its tag, and the
 * XML (E-XER) decoders.
 */
public class SetInfo extends CollectionInfo {

    private final TagDecoder mTagDecoder;
    private final XTagDecoder mXTagDecoder;
    private final XTagDecoder mAttributeTagDecoder;

    public SetInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                   Fields fields, int knownExtensions, TagDecoder tagDecoder) {
        this(tags, name, asn1Name, flags, constraints, fields, knownExtensions, tagDecoder, null, null);
    }

    /**
     * The element decoder comes before the attribute decoder here, the reverse of the order in
     * SequenceInfo's constructor.
     */
    public SetInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                   Fields fields, int knownExtensions, TagDecoder tagDecoder,
                   XTagDecoder xTagDecoder, XTagDecoder attributeTagDecoder) {
        super(tags, name, asn1Name, flags, constraints, fields, knownExtensions);
        mTagDecoder = tagDecoder;
        mXTagDecoder = xTagDecoder;
        mAttributeTagDecoder = attributeTagDecoder;
    }

    public TagDecoder getTagDecoder() {
        return mTagDecoder;
    }

    public XTagDecoder getXTagDecoder() {
        return mXTagDecoder;
    }

    public XTagDecoder getAttributeTagDecoder() {
        return mAttributeTagDecoder;
    }
}
