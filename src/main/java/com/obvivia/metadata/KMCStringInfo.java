package com.obvivia.metadata;

/**
 * Metadata of a known-multiplier character string type: its bounds and permitted alphabet.
 */
public class KMCStringInfo extends VectorInfo {

    private final PAInfo mPAInfo;

    public KMCStringInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                         Bounds bounds, PAInfo paInfo) {
        super(tags, name, asn1Name, flags, constraints, bounds);
        mPAInfo = paInfo;
    }

    public PAInfo getPAInfo() {
        return mPAInfo;
    }
}
