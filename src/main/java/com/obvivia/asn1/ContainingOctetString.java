/*
 * Extends OctetString with a slot for the decoded contained value; equality and cloning go by
 * whichever form is present, and the decoded one takes precedence.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.ContainingOctetStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A OCTET STRING (CONTAINING T) value: held either as the encoding of the contained value or as that
 * value itself (decoded); setting one form drops the other.
 */
public class ContainingOctetString extends OctetString implements PDUContainer {

    /**
     * Carries the universal OCTET STRING tag 4, like a plain OCTET STRING, but in a description of
     * its own type.
     */
    public static final ContainingOctetStringInfo c_typeinfo = new ContainingOctetStringInfo(new Tags(new short[] {4}), new QName("com.obvivia.asn1", "ContainingOctetString"), new QName("builtin", "OCTET STRING"), 0, null, null, null, null);

    protected AbstractData mDecodedValue;

    public ContainingOctetString() {
    }

    public ContainingOctetString(AbstractData decodedValue) {
        setDecodedValue(decodedValue);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void setValue(byte[] value) {
        // Clears the decoded value after the octets are stored, so this setter never leaves both
        // forms set.
        super.setValue(value);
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
        if (!(other instanceof ContainingOctetString))
            return false;
        ContainingOctetString c = (ContainingOctetString)other;
        // When either side holds a decoded value, both must, and those values are compared; a
        // value held only as octets never equals one held decoded.
        if (mDecodedValue != null || c.mDecodedValue != null)
            return mDecodedValue != null && c.mDecodedValue != null && mDecodedValue.abstractEqualTo(c.mDecodedValue);
        // Neither side holds a decoded value, so OctetString equality decides.
        return super.abstractEqualTo(other);
    }

    public Object clone() {
        ContainingOctetString copy = (ContainingOctetString)super.clone();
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
