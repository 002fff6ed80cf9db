/*
 * Adds SEQUENCE details to CollectionInfo: the per-position tag decoders, the extension insertion
 * point, and the E-XER attribute and element decoders. The shorter constructor delegates with both
 * XML decoders null, so the XML getters return null for types built that way. Every getter returns
 * the stored reference as given.
 */
package com.obvivia.metadata;

/**
 * Metadata of a SEQUENCE type (also of information object classes): components, tag decoders per
 * position, where extension additions are inserted, and the XML (E-XER) decoders.
 */
public class SequenceInfo extends CollectionInfo {

    /**
     * Holds one TagDecoder per component position. It may be a TagDecodersRef, which fetches
     * another SEQUENCE type's decoders the first time it is used.
     */
    private final TagDecoders mTagDecoders;
    private final int mInsertionPoint;
    private final XTagDecoder mAttributeTagDecoder;
    private final XTagDecoders mXTagDecoders;

    public SequenceInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                        Fields fields, int knownExtensions, TagDecoders tagDecoders,
                        int insertionPoint) {
        this(tags, name, asn1Name, flags, constraints, fields, knownExtensions, tagDecoders,
             insertionPoint, null, null);
    }

    public SequenceInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                        Fields fields, int knownExtensions, TagDecoders tagDecoders,
                        int insertionPoint, XTagDecoder attributeTagDecoder, XTagDecoders xTagDecoders) {
        super(tags, name, asn1Name, flags, constraints, fields, knownExtensions);
        mTagDecoders = tagDecoders;
        // Stored as given; nothing here checks it against the number of fields.
        mInsertionPoint = insertionPoint;
        mAttributeTagDecoder = attributeTagDecoder;
        mXTagDecoders = xTagDecoders;
    }

    public TagDecoders getTagDecoders() {
        return mTagDecoders;
    }

    public int insertionPoint() {
        return mInsertionPoint;
    }

    public XTagDecoder getAttributeTagDecoder() {
        return mAttributeTagDecoder;
    }

    public XTagDecoders getXTagDecoders() {
        return mXTagDecoders;
    }
}
