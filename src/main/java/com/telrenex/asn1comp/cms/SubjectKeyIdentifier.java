/*
 * Wraps a raw byte array as an OCTET STRING type named SubjectKeyIdentifier, with one shared
 * VectorInfo that carries its tag and names.
 */
package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.OctetString;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class SubjectKeyIdentifier extends OctetString {

    /**
     * Tag 4 is the ASN.1 universal OCTET STRING tag. It is created at class load and shared by all
     * instances.
     */
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(new short[] {4}, new XTags(0, null, "SubjectKeyIdentifier", null)), new QName("com.telrenex.asn1comp.cms", "SubjectKeyIdentifier"), new QName("CMS", "SubjectKeyIdentifier"), 18, null, null);

    /**
     * Creates a new instance of SubjectKeyIdentifier.
     */
    public SubjectKeyIdentifier() {
        // Default constructor.
    }

    /**
     * Hands the bytes straight to the OctetString constructor.
     */
    public SubjectKeyIdentifier(byte[] value) {
        // Set the initial value.
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {

        return c_typeinfo;
    }

    /**
     * Returns the same static object as getStaticTypeInfo.
     */
    public TypeInfo getTypeInfo() {

        return c_typeinfo;
    }
}
