/*
 * PrintableString value on AbstractString16; its metadata carries PrintableStringPAInfo.paInfo,
 * and both constructors pass their argument to the inherited setValue.
 */
package com.obvivia.asn1;

import com.obvivia.metadata.KMCStringInfo;
import com.obvivia.metadata.PrintableStringPAInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;

/**
 * A PrintableString value.
 */
public class PrintableString extends AbstractString16 {

    public static final KMCStringInfo c_typeinfo = new KMCStringInfo(
        new Tags(new short[] {19}),
        new QName("com.obvivia.asn1", "PrintableString"),
        new QName("builtin", "PrintableString"),
        0, null, null, PrintableStringPAInfo.paInfo);

    public PrintableString() {
    }

    public PrintableString(String value) {
        // Uses super.setValue, so a subclass override of setValue does not change what is stored
        // here.
        super.setValue(value);
    }

    public PrintableString(char[] value) {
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
     * Overridden so that this has the static type PrintableString and Java selects that visitor
     * overload.
     */
    public Object selectPrimitive(AbstractDataVisitor visitor) {
        return visitor.getPrimitive(this);
    }
}
