/*
 * Declares VideotexString on the 16-bit-char string base, with universal tag 21. Its metadata is
 * one static VectorInfo that all three type lookups return, and the String and char[] constructors
 * pass their argument to the inherited setValue.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
 * A VideotexString value.
 */
public class VideotexString extends AbstractString16 {

    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {21}),
        new QName("com.obvivia.asn1", "VideotexString"),
        new QName("builtin", "VideotexString"),
        0, null, null);

    public VideotexString() {
    }

    public VideotexString(String value) {
        super.setValue(value);
    }

    public VideotexString(char[] value) {
        super.setValue(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getBuiltinTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Overloads are chosen at compile time, so this call picks the most specific getPrimitive that
     * accepts a VideotexString.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
