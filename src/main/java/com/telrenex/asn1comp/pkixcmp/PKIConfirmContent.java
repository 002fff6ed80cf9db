/*
 * Defines a content-free ASN.1 NULL type with universal tag 5 that differs from plain Null only in
 * its metadata, which the static getter and getTypeInfo both return from one shared instance.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.Null;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XTags;

public class PKIConfirmContent extends Null {

    public static final TypeInfo c_typeinfo = new TypeInfo(
        new Tags(new short[]{5}, new XTags(0, null, "PKIConfirmContent", null)),
        new QName("com.telrenex.asn1comp.pkixcmp", "PKIConfirmContent"),
        new QName("PKIXCMP", "PKIConfirmContent"),
        18, null
    );

    public PKIConfirmContent() {
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
