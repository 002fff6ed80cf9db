/*
 * Declares VisibleString on the 16-bit-char string base, with universal tag 26. Its metadata is a
 * KMCStringInfo carrying VisibleStringPAInfo.paInfo, and every type lookup returns that single
 * static object. The String and char[] constructors store their argument through the inherited
 * setValue.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VisibleStringPAInfo;

/**
 * A VisibleString value (ISO 646 graphic characters).
 */
public class VisibleString extends AbstractString16 {

    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[] {26}),
        new QName("com.obvivia.asn1", "VisibleString"),
        new QName("builtin", "VisibleString"),
        0, null, null, VisibleStringPAInfo.paInfo);

    public VisibleString() {
    }

    public VisibleString(String value) {
        super.setValue(value);
    }

    public VisibleString(char[] value) {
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
     * Compile-time overload choice makes this call the getPrimitive most specific to
     * VisibleString.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
