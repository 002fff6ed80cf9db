package com.obvivia.metadata;

/**
 * Metadata of a CHOICE type: its alternatives, how many extension additions are known, the tag
 * decoder that finds an alternative by its tag and the XML (E-XER) one.
 */
public class ChoiceInfo extends TypeInfo {

    private final Fields mFields;
    private final int mKnownExtensions;
    private final TagDecoder mTagDecoder;
    private final XTagDecoder mXTagDecoder;

    public ChoiceInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                      Fields fields, int knownExtensions, TagDecoder tagDecoder) {
        this(tags, name, asn1Name, flags, constraints, fields, knownExtensions, tagDecoder, null);
    }

    public ChoiceInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                      Fields fields, int knownExtensions, TagDecoder tagDecoder,
                      XTagDecoder xTagDecoder) {
        super(tags, name, asn1Name, flags, constraints);
        mFields = fields;
        mKnownExtensions = knownExtensions;
        mTagDecoder = tagDecoder;
        mXTagDecoder = xTagDecoder;
    }

    public Fields getFields() {
        return mFields;
    }

    public int numberOfKnownExtensions() {
        return mKnownExtensions;
    }

    public TagDecoder getTagDecoder() {
        return mTagDecoder;
    }

    public XTagDecoder getXTagDecoder() {
        return mXTagDecoder;
    }
}
