/*
 * Holds an open type value as its encoding in ByteStorage, its decoded value, or both, each set on
 * its own. Equality compares decoded values when both sides have one; otherwise it only checks
 * whether the two hold the very same storage object, so equal octets in separate storages compare
 * unequal. delete releases the storage and drops both references.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.io.InputStream;

/**
 * An open type value too large for memory: its encoding in storage and/or the value decoded.
 */
public class HugeOpenType extends AbstractOpenType {

    public static final OpenTypeInfo c_typeinfo = new OpenTypeInfo(
        new Tags(null),
        new QName("com.obvivia.asn1", "HugeOpenType"),
        new QName("builtin", "OpenType"),
        0, null, null);

    public ByteStorage mEncodedValue;
    public AbstractData mDecodedValue;

    public HugeOpenType() {
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public ByteStorage getEncodedValue() {
        return mEncodedValue;
    }

    public void setEncodedValue(ByteStorage value) {
        mEncodedValue = value;
    }

    public AbstractData getDecodedValue() {
        return mDecodedValue;
    }

    public void setDecodedValue(AbstractData value) {
        mDecodedValue = value;
    }

    public Object getEncodedBLOB() {
        return mEncodedValue;
    }

    public InputStream getEncodedValueAsStream() {
        // Each call asks the storage for a new reader, and the result is null when no encoding is
        // held.
        return mEncodedValue == null ? null : mEncodedValue.getReader();
    }

    /**
     * Equal when both decoded values are equal, else when both hold the same storage.
     */
    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof HugeOpenType))
            return false;
        HugeOpenType o = (HugeOpenType)other;
        if (mDecodedValue != null && o.mDecodedValue != null)
            return mDecodedValue.abstractEqualTo(o.mDecodedValue);
        // This compares references, so two objects with no storage compare equal.
        return mEncodedValue == o.mEncodedValue;
    }

    public void delete() {
        // Deallocates the storage before dropping the reference so that its resources are
        // released; the decoded value is only dereferenced.
        if (mEncodedValue != null)
            mEncodedValue.deallocate();
        mEncodedValue = null;
        mDecodedValue = null;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
