/*
 * Keeps GraphicString text in the sixteen-bit string base. Its constructors pass a String or a
 * char array to the base setter, and its type lookups return one shared description.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;

/**
 * A GraphicString value.
 */
public class GraphicString extends AbstractString16 {

    public static final VectorInfo c_typeinfo = new VectorInfo(
        new Tags(new short[] {25}),
        new QName("com.obvivia.asn1", "GraphicString"),
        new QName("builtin", "GraphicString"),
        0, null, null);

    public GraphicString() {
    }

    /**
     * Calling through super means that any subclass override of setValue does not run while the
     * object is still being built.
     */
    public GraphicString(String value) {
        super.setValue(value);
    }

    public GraphicString(char[] value) {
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

    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
