/*
 * ObjectDescriptor value on AbstractString16; unlike the other string classes here its metadata is
 * a VectorInfo with no alphabet info object.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
 * An ObjectDescriptor value.
 */
public class ObjectDescriptor extends AbstractString16 {

    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {7}),
        new QName("com.obvivia.asn1", "ObjectDescriptor"),
        new QName("builtin", "ObjectDescriptor"),
        0, null, null);

    public ObjectDescriptor() {
    }

    public ObjectDescriptor(String value) {
        // Calls the superclass setValue directly, bypassing any override a subclass might add.
        super.setValue(value);
    }

    public ObjectDescriptor(char[] value) {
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
     * Overridden so the visitor receives the ObjectDescriptor type.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
