/*
 * Open type value that can hold an encoding in mEncodedValue, a decoded AbstractData in
 * mDecodedValue, or both; each constructor fills one of them. Equality prefers the encodings,
 * clone copies both (the decoded part through its own clone), and the stream accessor reads the
 * encoding without consuming it.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.OpenTypeInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

/**
 * An open type value: the complete encoding of a value and/or the value itself.
 */
public class OpenType extends AbstractOpenType {

    public static final OpenTypeInfo c_typeinfo = new OpenTypeInfo(
        new Tags(null),
        new QName("com.obvivia.asn1", "OpenType"),
        new QName("builtin", "OpenType"),
        0, null, null);

    protected byte[] mEncodedValue;
    protected AbstractData mDecodedValue;

    public OpenType() {
    }

    public OpenType(byte[] encodedValue) {
        mEncodedValue = encodedValue;
    }

    public OpenType(AbstractData decodedValue) {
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
        // Each call makes a new stream over the same array, so every reader starts at the
        // beginning; null when there is no encoding.
        return mEncodedValue == null ? null : new ByteArrayInputStream(mEncodedValue);
    }

    /**
     * Equal when both encodings are present and equal, else when both decoded values are.
     */
    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof OpenType))
            return false;
        OpenType o = (OpenType)other;
        // When both sides have encodings these alone decide, even if the decoded values differ.
        if (mEncodedValue != null && o.mEncodedValue != null)
            return Arrays.equals(mEncodedValue, o.mEncodedValue);
        // Otherwise both decoded values must be present to compare them.
        if (mDecodedValue != null && o.mDecodedValue != null)
            return mDecodedValue.abstractEqualTo(o.mDecodedValue);
        // Mixed cases, e.g. one side only encoded and the other only decoded, are unequal; only
        // two fully empty values are equal.
        return mEncodedValue == null && o.mEncodedValue == null && mDecodedValue == null && o.mDecodedValue == null;
    }

    public Object clone() {
        OpenType copy = (OpenType)super.clone();
        if (mEncodedValue != null)
            copy.mEncodedValue = mEncodedValue.clone();
        if (mDecodedValue != null)
            copy.mDecodedValue = (AbstractData)mDecodedValue.clone();
        return copy;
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
