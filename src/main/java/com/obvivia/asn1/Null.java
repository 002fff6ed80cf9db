/*
 * A NULL value with no content: it carries only its metadata, and any two Null objects compare
 * equal.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A NULL value.
 */
public class Null extends AbstractData {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[] {5}),
        new QName("com.obvivia.asn1", "Null"),
        new QName("builtin", "NULL"),
        0, null);

    public Null() {
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public boolean abstractEqualTo(AbstractData other) {
        // NULL has no content to differ in, so only the type is checked; a null argument gives
        // false because instanceof is false for null.
        return other instanceof Null;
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
