/*
 * Extends BitString with a slot for the decoded contained value; equality and cloning go by
 * whichever form is present, and the decoded one takes precedence.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ContainingBitStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A BIT STRING (CONTAINING T) value: held either as the encoding of the contained value or as that
 * value itself (decoded); setting one form drops the other.
 */
public class ContainingBitString extends BitString implements PDUContainer {

    /**
     * Carries the universal BIT STRING tag 3, like BitString, but in a description of its own
     * type.
     */
    public static final ContainingBitStringInfo c_typeinfo = new ContainingBitStringInfo(new Tags(new short[] {3}), new QName("com.obvivia.asn1", "ContainingBitString"), new QName("builtin", "BIT STRING"), 0, null, null, null, null, null);

    protected AbstractData mDecodedValue;

    public ContainingBitString() {
    }

    public ContainingBitString(AbstractData decodedValue) {
        setDecodedValue(decodedValue);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    /**
     * BitString.setValue(byte[]) forwards here, so setting the bits either way drops any decoded
     * value.
     */
    public void setValue(byte[] value, int length) {
        super.setValue(value, length);
        mDecodedValue = null;
    }

    public AbstractData getDecodedValue() {
        return mDecodedValue;
    }

    public void setDecodedValue(AbstractData value) {
        mValue = null;
        mDecodedValue = value;
    }

    public boolean abstractEqualTo(AbstractData other) {
        if (!(other instanceof ContainingBitString))
            return false;
        ContainingBitString c = (ContainingBitString)other;
        // When either side holds a decoded value, both must, and those values are compared; a
        // value held only as bits never equals one held decoded.
        if (mDecodedValue != null || c.mDecodedValue != null)
            return mDecodedValue != null && c.mDecodedValue != null && mDecodedValue.abstractEqualTo(c.mDecodedValue);
        // Neither side holds a decoded value, so the bits are compared.
        return super.abstractEqualTo(other);
    }

    public Object clone() {
        ContainingBitString copy = (ContainingBitString)super.clone();
        // Clones the decoded value so the copy and the original do not share it.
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
