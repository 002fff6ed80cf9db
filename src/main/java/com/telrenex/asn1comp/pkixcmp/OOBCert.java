/*
 * A CMPCertificate choice given its own metadata under the name OOBCert. It reuses
 * CMPCertificate's alternatives through a field reference. Only alternative 1, an X.509
 * certificate, is handled: createInstance, hasX509v3PKCert and setX509v3PKCert all key on index 1.
 * The static factory returns an instance with that alternative already chosen.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.Certificate;

public class OOBCert extends CMPCertificate {
    public static final com.obvivia.metadata.ChoiceInfo c_typeinfo;

    static {
        com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(0, null, "OOBCert", null);
        // Unlike the other types in these files, the tag list passed here is null, so this choice
        // carries no outer tag of its own.
        com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(null, xtags);
        com.obvivia.metadata.QName qname = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "OOBCert");
        com.obvivia.metadata.QName qname1 = new com.obvivia.metadata.QName("PKIXCMP", "OOBCert");
        com.obvivia.metadata.QName qname2 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate");
        com.obvivia.metadata.FieldsRef fieldsref = new com.obvivia.metadata.FieldsRef(qname2);
        com.obvivia.metadata.TagDecoderElement elements[] = new com.obvivia.metadata.TagDecoderElement[1];
        // The decoder maps tag 16 to an alternative index for this choice.
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)16, 0);
        com.obvivia.metadata.TagDecoder tagdecoder = new com.obvivia.metadata.TagDecoder(elements);
        c_typeinfo = new com.obvivia.metadata.ChoiceInfo(tags, qname, qname1, 18, null, fieldsref, 0, tagdecoder, null);
    }

    public OOBCert() {
    }

    // Methods
    @Override
    public com.obvivia.asn1.AbstractData createInstance(int i) {
        // Only index 1 yields an object, a new empty Certificate; any other index throws
        // InternalError.
        switch (i) {
        case 1:
            return new Certificate();
        }
        throw new InternalError("Choice.createInstance()");
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public boolean hasX509v3PKCert() {
        // True only when the chosen flag is 1, as set by setX509v3PKCert.
        return getChosenFlag() == 1;
    }

    @Override
    public boolean isPDU() {
        return true;
    }

    @Override
    public void setX509v3PKCert(Certificate certificate) {
        // Stores the certificate first and then sets flag 1, the index that hasX509v3PKCert and
        // createInstance use.
        setChosenValue(certificate);
        setChosenFlag(1);
    }

    /**
     * Example: createOOBCertWithX509v3PKCert(cert) returns a new OOBCert whose hasX509v3PKCert()
     * is true.
     */
    public static OOBCert createOOBCertWithX509v3PKCert(Certificate certificate)
    {
        OOBCert c = new OOBCert();

        c.setX509v3PKCert(certificate);

        return c;
    }
}
