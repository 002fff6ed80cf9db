/*
 * Binds the 16-bit string base to the universal BMPString tag 30 and to one shared type
 * description, which all three type-info getters return.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.BMPStringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A BMPString value (characters of the Basic Multilingual Plane).
 */
public class BMPString extends AbstractString16 {

    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[] {30}),
        new QName("com.obvivia.asn1", "BMPString"),
        new QName("builtin", "BMPString"),
        0, null, null, BMPStringPAInfo.paInfo);

    public BMPString() {
    }

    public BMPString(String value) {
        super.setValue(value);
    }

    public BMPString(char[] value) {
        super.setValue(value);
    }

    /**
     * Gives the same description as getTypeInfo without needing an instance.
     */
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
     * Overridden here so the call passes a BMPString and the visitor's overload for this type is
     * chosen, not a wider one.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
