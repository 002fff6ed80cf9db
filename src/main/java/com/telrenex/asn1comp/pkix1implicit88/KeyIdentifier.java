/*
 * Wraps an ASN.1 OCTET STRING under the name KeyIdentifier; c_typeinfo gives it universal tag 4
 * and its Java and module names, and both type-info methods return that one static object.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class KeyIdentifier extends OctetString {
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(
            new short[] { 4 }, new XTags(0, null, "KeyIdentifier", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyIdentifier"),
            new QName("PKIX1Implicit88", "KeyIdentifier"), 18, null, null);

    public KeyIdentifier() {
    }

    /**
     * Passes the bytes to OctetString unchanged.
     */
    public KeyIdentifier(byte[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
