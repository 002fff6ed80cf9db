package com.obvivia.metadata;

/**
 * Metadata of an EMBEDDED PDV or CHARACTER STRING type, with the identification its constraint
 * fixes (the predefined case), if any.
 */
public class EmbeddedPDVInfo extends SequenceInfo {

    private final Object mPredefinedCase;

    public EmbeddedPDVInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                           Fields fields, int knownExtensions, TagDecoders tagDecoders,
                           int insertionPoint, Object predefinedCase) {
        super(tags, name, asn1Name, flags, constraints, fields, knownExtensions, tagDecoders, insertionPoint);
        mPredefinedCase = predefinedCase;
    }

    public boolean isPredefinedCase() {
        return mPredefinedCase != null;
    }

    public Object getPredefinedCase() {
        return mPredefinedCase;
    }
}
