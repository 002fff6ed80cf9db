/*
 * Models the OCSP KeyHash as an OctetString with its own type metadata. Both constructors forward
 * to the superclass.
 */
package com.telrenex.asn1comp.ocsp;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class KeyHash extends OctetString {

    public KeyHash() {
    }

    public KeyHash(byte[] value) {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    /**
     * Tag 4 is the universal OCTET STRING tag. Unlike most types here, KeyHash does not override
     * isPDU.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[]{4}, new XTags(0, null, "KeyHash", null)), new QName("com.telrenex.asn1comp.ocsp", "KeyHash"), new QName("OCSP", "KeyHash"), 18, null, null);
}
