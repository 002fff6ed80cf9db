/*
 * IA5String value built on AbstractString16; it adds type metadata carrying IA5StringPAInfo.paInfo
 * and passes a String or char array to the inherited setValue.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.IA5StringPAInfo;
import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * An IA5String value (ISO 646 characters, 0 to 127).
 */
public class IA5String extends AbstractString16 {

    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[] {22}),
        new QName("com.obvivia.asn1", "IA5String"),
        new QName("builtin", "IA5String"),
        0, null, null, IA5StringPAInfo.paInfo);

    public IA5String() {
    }

    public IA5String(String value) {
        // Calls super.setValue explicitly, so a subclass that overrides setValue does not change
        // what these constructors store.
        super.setValue(value);
    }

    public IA5String(char[] value) {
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
     * Overridden so the visitor receives an IA5String, choosing the overload for that type.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
