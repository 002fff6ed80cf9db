/*
 * Declares the ALGORITHM-IDENTIFIER class of module PKCS5v2-0 as a subclass of the PKCS-12
 * TYPE_IDENTIFIER class and adds only its own type metadata. Instances pair an object identifier
 * with an ASN.1 type through the inherited constructor.
 */
package com.telrenex.asn1comp.pkcs5v2_0;

import com.obvivia.asn1.ObjectIdentifier;

public class ALGORITHM_IDENTIFIER extends com.telrenex.asn1comp.pkcs_12.TYPE_IDENTIFIER {

    public ALGORITHM_IDENTIFIER() {
        super();
    }

    public ALGORITHM_IDENTIFIER(ObjectIdentifier id, com.obvivia.asn1.ASN1Type type1) {
        super(id, type1);
    }

    public com.obvivia.metadata.TypeInfo getTypeInfo() { return c_typeinfo; }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() { return c_typeinfo; }

    /**
     * The metadata declares no fields of its own. It points to the fields of TYPE_IDENTIFIER by
     * qualified name.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo
        = new com.obvivia.metadata.SequenceInfo(
            new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "fake", null)),
            new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs5v2_0", "ALGORITHM_IDENTIFIER"),
            new com.obvivia.metadata.QName("PKCS5v2-0", "ALGORITHM-IDENTIFIER"),
            18,
            null,
            new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "TYPE_IDENTIFIER")),
            0, null, 0, null, null);
}
