/*
 * REAL value stored through AbstractReal; it shares its tag list and REAL built-in name with
 * MixedReal and differs only in the Java name in its metadata.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A REAL value held as a double (binary encoding).
 */
public class Real extends AbstractReal {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[] {9}),
        new QName("com.obvivia.asn1", "Real"),
        new QName("builtin", "REAL"),
        0, null);

    public Real() {
    }

    public Real(double value) {
        // Routed through setValue, so construction and later setting behave alike.
        setValue(value);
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
