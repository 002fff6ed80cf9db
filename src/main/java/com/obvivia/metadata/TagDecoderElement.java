package com.obvivia.metadata;

import java.io.Serializable;

/**
 * One entry of a tag decoder: a tag and the index of the component it starts.
 */
public class TagDecoderElement implements Serializable {

    private final short mTag;
    private final int mFieldIndex;

    public TagDecoderElement(short tag, int fieldIndex) {
        mTag = tag;
        mFieldIndex = fieldIndex;
    }

    public short getTag() {
        return mTag;
    }

    public int getFieldIndex() {
        return mFieldIndex;
    }
}
