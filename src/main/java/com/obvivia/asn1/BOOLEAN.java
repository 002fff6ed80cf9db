/*
 * Wraps one public boolean under the universal BOOLEAN tag 1; a new value is false unless a
 * constructor or setValue sets it.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A BOOLEAN value.
 */
public class BOOLEAN extends AbstractData {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[] {1}),
        new QName("com.obvivia.asn1", "BOOLEAN"),
        new QName("builtin", "BOOLEAN"),
        0, null);

    public boolean mValue;

    public BOOLEAN() {
    }

    public BOOLEAN(boolean value) {
        mValue = value;
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean booleanValue() {
        return mValue;
    }

    public void setValue(boolean value) {
        mValue = value;
    }

    public boolean equalTo(BOOLEAN other) {
        return other != null && mValue == other.mValue;
    }

    /**
     * Checks the type before the cast, so comparing with another kind of value, or with null,
     * gives false instead of an exception.
     */
    public boolean abstractEqualTo(AbstractData other) {
        return (other instanceof BOOLEAN) && equalTo((BOOLEAN)other);
    }

    /**
     * Gives 1 for true and 0 for false, so values that are equal under equalTo always hash alike.
     */
    public int hashCode() {
        return mValue ? 1 : 0;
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
