/*
 * OCTET STRING holding its bytes in mValue, with size and equality defined on the array's
 * contents.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

import java.util.Arrays;

/**
 * An OCTET STRING value.
 */
public class OctetString extends AbstractBinary {

    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {4}),
        new QName("com.obvivia.asn1", "OctetString"),
        new QName("builtin", "OCTET STRING"),
        0, null, null);

    public OctetString() {
        // Starts from an empty array, not null, so a new value has size 0 and equals another empty
        // one.
        mValue = new byte[0];
    }

    public OctetString(byte[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public void setValue(byte[] value) {
        // Stores the caller's array itself; later changes to that array show up in this value.
        mValue = value;
    }

    public int getSize() {
        // A null array, possible after setValue(null), reports size 0.
        return mValue == null ? 0 : mValue.length;
    }

    public boolean equalTo(OctetString other) {
        return other != null && Arrays.equals(mValue, other.mValue);
    }

    public boolean abstractEqualTo(AbstractData other) {
        // Only another OctetString can be equal; equalTo then compares contents.
        return (other instanceof OctetString) && equalTo((OctetString)other);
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
