package com.obvivia.asn1;

import com.obvivia.metadata.CollectionInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * An information object: one value per field of its class, in <code>mComponents</code>; the
 * field at <code>mUniqueFieldIndex</code> (the UNIQUE one) identifies it in an object set.
 */
public abstract class InfoObject extends AbstractCollection {

    public static final SequenceInfo c_typeinfo = new SequenceInfo(
        new Tags(null),
        new QName("com.obvivia.asn1", "InfoObject"),
        new QName("builtin", "CLASS"),
        0, null, null, 0, null, 0);

    public int mUniqueFieldIndex = -1;

    public InfoObject() {
    }

    /**
     * A new, empty value for the field at <code>index</code>, of the type its metadata names.
     */
    public AbstractData createInstance(int index) {
        try {
            return ((CollectionInfo)getTypeInfo()).getFields().getFieldInfo(index).getTypeInfo().createInstance();
        } catch (Exception e) {
            throw new InternalError("AbstractCollection.createInstance(): " + e);
        }
    }

    /**
     * The value of the UNIQUE field, or null.
     */
    public AbstractData getUniqueValue() {
        return mUniqueFieldIndex < 0 ? null : mComponents[mUniqueFieldIndex];
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }
}
