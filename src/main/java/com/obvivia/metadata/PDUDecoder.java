package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

import java.io.Serializable;

/**
 * Finds, among the PDU types of a project, the one an encoding starts with, by its first tag.
 */
public class PDUDecoder implements Serializable {

    private final TypeInfoRef[] mPDUs;

    public PDUDecoder(TypeInfoRef[] pdus) {
        mPDUs = pdus;
    }

    /**
     * A new value of the PDU type whose outermost tag is <code>tag</code>, or null.
     */
    public AbstractData createInstance(short tag) {
        for (int i = 0; i < mPDUs.length; i++) {
            TypeInfo t = mPDUs[i].getTypeInfo();
            Tags tags = t.getTags();
            if (tags != null && tags.count() > 0 && tags.getTag(0) == tag)
                return t.createInstance();
        }
        return null;
    }
}
