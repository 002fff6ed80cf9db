package com.obvivia.metadata;

import java.io.Serializable;

/**
 * A reference to a component of another type: the Java class holding the type's metadata and the
 * component's index.
 */
public class FieldInfoRef implements Serializable {

    private final QName mType;
    private final int mIndex;

    public FieldInfoRef(QName type, int index) {
        mType = type;
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    public FieldInfo getFieldInfo() throws MetadataException {
        return new FieldsRef(mType).getFieldInfo(mIndex);
    }
}
