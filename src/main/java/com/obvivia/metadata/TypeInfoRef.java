package com.obvivia.metadata;

import java.io.Serializable;

/**
 * A reference to the metadata of a type: either the metadata itself or the name of the Java class
 * holding it, looked up the first time it is needed.
 */
public class TypeInfoRef implements Serializable {

    private TypeInfo mTypeInfo;
    private final QName mName;

    public TypeInfoRef(TypeInfo info) {
        mTypeInfo = info;
        mName = null;
    }

    public TypeInfoRef(QName name) {
        mName = name;
    }

    public TypeInfo getTypeInfo() {
        if (mTypeInfo == null && mName != null)
            mTypeInfo = TypeInfo.lookup(mName);
        return mTypeInfo;
    }
}
