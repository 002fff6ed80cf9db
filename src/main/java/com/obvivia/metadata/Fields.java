/*
 * Wraps the component metadata array of a constructed type; both accessors throw MetadataException
 * when the array is null or an index is out of range, rather than returning a bad value.
 */
package com.obvivia.metadata;

import java.io.Serializable;

/**
 * The components of a SEQUENCE, SET or CHOICE type, in index order.
 */
public class Fields implements Serializable {

    private final FieldInfo[] mFields;

    /**
     * A null array is accepted here, as FieldsRef passes one, but then count and getFieldInfo
     * throw.
     */
    public Fields(FieldInfo[] fields) {
        mFields = fields;
    }

    public int count() throws MetadataException {
        if (mFields == null)
            throw new MetadataException("no fields");
        return mFields.length;
    }

    public FieldInfo getFieldInfo(int index) throws MetadataException {
        // With three fields, valid indexes run from 0 to 2, so index 3 throws.
        if (mFields == null || index < 0 || index >= mFields.length)
            throw new MetadataException("no field " + index);
        return mFields[index];
    }
}
