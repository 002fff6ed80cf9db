/*
 * NumericString value on AbstractString16; its metadata carries NumericStringPAInfo.paInfo, and
 * its constructors hand a String or char array straight to the inherited setValue.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.NumericStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A NumericString value (digits and space).
 */
public class NumericString extends AbstractString16 {

    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[] {18}),
        new QName("com.obvivia.asn1", "NumericString"),
        new QName("builtin", "NumericString"),
        0, null, null, NumericStringPAInfo.paInfo);

    public NumericString() {
    }

    public NumericString(String value) {
        // Uses super.setValue, so an override of setValue in a subclass does not affect what the
        // constructor stores.
        super.setValue(value);
    }

    public NumericString(char[] value) {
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
     * Overridden so that this is typed NumericString and the matching visitor overload is chosen.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
