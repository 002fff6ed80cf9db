package com.obvivia.metadata;

/**
 * Metadata of a SEQUENCE or SET type: its components and how many extension additions are known.
 */
public abstract class CollectionInfo extends TypeInfo {

    protected final Fields mFields;
    protected final int mKnownExtensions;

    protected CollectionInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                             Fields fields, int knownExtensions) {
        super(tags, name, asn1Name, flags, constraints);
        mFields = fields;
        mKnownExtensions = knownExtensions;
    }

    public Fields getFields() {
        return mFields;
    }

    public int numberOfKnownExtensions() {
        return mKnownExtensions;
    }
}
