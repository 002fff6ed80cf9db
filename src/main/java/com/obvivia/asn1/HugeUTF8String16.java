/*
 * A UTF8String value kept in a CharStorage; it adds only metadata and visitor dispatch to
 * HugeString, whose comparison, clone and delete it uses unchanged.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A UTF8String value too large for memory.
 */
public class HugeUTF8String16 extends HugeString {

    /**
     * The static, built-in and actual type-info methods all return this one shared object.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {12}),
        new QName("com.obvivia.asn1", "HugeUTF8String16"),
        new QName("builtin", "UTF8String"),
        0, null, null);

    public HugeUTF8String16() {
    }

    public HugeUTF8String16(CharStorage value) {
        super(value);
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

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
