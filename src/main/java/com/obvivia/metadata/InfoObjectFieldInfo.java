package com.obvivia.metadata;

import com.obvivia.asn1.AbstractData;

/**
 * Metadata of a field of an information object class, with its DEFAULT value if it has one.
 */
public class InfoObjectFieldInfo extends FieldInfo {

    private final AbstractData mDefault;

    public InfoObjectFieldInfo(TypeInfoRef type, String name, int id, int flags, AbstractData defaultValue) {
        super(type, name, id, flags);
        mDefault = defaultValue;
    }

    public AbstractData getDefaultValue() {
        return mDefault;
    }
}
