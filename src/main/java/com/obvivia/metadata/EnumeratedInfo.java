package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Enumerated;

/**
 * Metadata of an ENUMERATED type: its enumerators, how many of them are extension additions,
 * and one value of the type from which new values are made.
 */
public class EnumeratedInfo extends TypeInfo {

    private final MemberList mEnumerators;
    private final int mExtensionsCount;
    private final Enumerated mPrototype;

    public EnumeratedInfo(Tags tags, QName name, QName asn1Name, int flags, Constraints constraints,
                          MemberList enumerators, int extensionsCount, Enumerated prototype) {
        super(tags, name, asn1Name, flags, constraints);
        mEnumerators = enumerators;
        mExtensionsCount = extensionsCount;
        mPrototype = prototype;
    }

    public MemberList getEnumerationList() {
        return mEnumerators;
    }

    public int extensionsCount() {
        return mExtensionsCount;
    }

    public AbstractData createInstance() {
        return mPrototype != null ? mPrototype : super.createInstance();
    }
}
