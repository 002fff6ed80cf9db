/*
 * Wraps an ASN.1 OBJECT IDENTIFIER under the name KeyPurposeId, with universal tag 6 in
 * c_typeinfo. The constructors hand their input straight to ObjectIdentifier, and both type-info
 * methods return the one static description.
 */
package com.telrenex.asn1comp.pkix1implicit88;

import com.obvivia.asn1.BadObjectIdentifierException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.VectorInfo;
import com.obvivia.metadata.XTags;

public class KeyPurposeId extends ObjectIdentifier {
    public static final VectorInfo c_typeinfo = new VectorInfo(new Tags(
            new short[] { 6 }, new XTags(0, null, "KeyPurposeId", null)),
            new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyPurposeId"),
            new QName("PKIX1Implicit88", "KeyPurposeId"), 18, null, null);

    public KeyPurposeId() {
    }

    public KeyPurposeId(byte[] value) {
        super(value);
    }

    /**
     * Builds the identifier from its text form; ObjectIdentifier raises
     * BadObjectIdentifierException when it rejects the string.
     */
    public KeyPurposeId(String value) throws BadObjectIdentifierException {
        super(value);
    }

    public static TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    public TypeInfo getTypeInfo() {
        return c_typeinfo;
    }
}
