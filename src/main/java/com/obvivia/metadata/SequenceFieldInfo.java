package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Metadata of a SEQUENCE or SET component, with its DEFAULT value if it has one.
 */
public class SequenceFieldInfo extends FieldInfo {

    private final AbstractData mDefault;

    public SequenceFieldInfo(TypeInfoRef type, String name, int id, int flags, AbstractData defaultValue) {
        super(type, name, id, flags);
        mDefault = defaultValue;
    }

    public AbstractData getDefaultValue() {
        return mDefault;
    }
}
