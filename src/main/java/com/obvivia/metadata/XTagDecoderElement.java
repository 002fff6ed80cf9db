package com.obvivia.metadata;

import java.io.Serializable;

/**
 * One entry of an XML tag decoder: an element (or attribute) name and the component it names.
 */
public class XTagDecoderElement implements Serializable {

    private final String mName;
    private final int mFieldIndex;

    public XTagDecoderElement(String name, int fieldIndex) {
        mName = name;
        mFieldIndex = fieldIndex;
    }

    public String getName() {
        return mName;
    }

    public int getFieldIndex() {
        return mFieldIndex;
    }
}
