/*
 * Holds one component as its raw encoded octets, as an already decoded value, or as both. The two
 * are set independently, and nothing here converts one into the other. Equality compares decoded
 * values when both sides have one; otherwise it compares the octets, so a component decoded on
 * only one side is judged by its octets. Every type lookup returns the same shared description.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * A component whose decoding is deferred: kept as its encoding until it is decoded, or holding
 * its decoded value.
 */
public class DeferredComponent extends AbstractOpenType {

    public static final DeferredComponentInfo c_typeinfo = new DeferredComponentInfo(null,
        new QName("com.obvivia.asn1", "DeferredComponent"),
        new QName("builtin", "TYPE-IDENTIFIER.&Type"), 0, null, null);

    protected byte[] mEncodedValue;
    protected AbstractData mDecodedValue;

    public DeferredComponent() {
    }

    public DeferredComponent(AbstractData decodedValue) {
        mDecodedValue = decodedValue;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public byte[] getEncodedValue() {
        return mEncodedValue;
    }

    public void setEncodedValue(byte[] value) {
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
        // A new stream is made on each call, and each starts at the first octet; the result is
        // null when no encoding is held.
        return mEncodedValue == null ? null : new ByteArrayInputStream(mEncodedValue);
    }

    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof DeferredComponent))
            return false;
        DeferredComponent o = (DeferredComponent)other;
        if (mDecodedValue != null && o.mDecodedValue != null)
            return mDecodedValue.abstractEqualTo(o.mDecodedValue);
        // Arrays.equals treats two null arrays as equal, so two components holding neither form
        // compare equal.
        return Arrays.equals(mEncodedValue, o.mEncodedValue);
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
