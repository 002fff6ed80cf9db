/*
 * Models a three-field ASN.1 SEQUENCE of hashAlg, certId and hashVal, held in slots 0 to 2 of the
 * inherited mComponents array. The static block builds the shared SequenceInfo. hashAlg and certId
 * are described inline by pointing at the field lists and tag decoders of AlgorithmIdentifier and
 * CertId, each with its own tag list added. Only hashAlg and certId carry flag 3 and have has and
 * delete methods; hashVal uses flag 2 and can only be set or read. isPDU returns true.
 */
package com.telrenex.asn1comp.pkixcmp;

import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkixcrmf_2005.CertId;
import com.obvivia.asn1.BitString;

public class OOBCertHash extends com.obvivia.asn1.Sequence {
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

    static {
        short tagList[] = new short[1];
        tagList[0] = 16;
        com.obvivia.metadata.XTags xtags1 = new com.obvivia.metadata.XTags(0, null, "OOBCertHash", null);
        com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(tagList, xtags1);
        com.obvivia.metadata.QName qname1 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "OOBCertHash");
        com.obvivia.metadata.QName qname2 = new com.obvivia.metadata.QName("PKIXCMP", "OOBCertHash");
        // Field order here fixes the slot numbers used by createInstance, the getters and the
        // setters.
        com.obvivia.metadata.SequenceFieldInfo fieldInfos[] = new com.obvivia.metadata.SequenceFieldInfo[3];
        // hashAlg's tag list puts -32768 before 16; the decoders at the end map -32768 to field 0.
        tagList = new short[2];
        tagList[0] = -32768;
        tagList[1] = 16;
        com.obvivia.metadata.XTags xtags2 = new com.obvivia.metadata.XTags(0, null, "AlgorithmIdentifier", null);
        com.obvivia.metadata.Tags tags1 = new com.obvivia.metadata.Tags(tagList, xtags2);
        com.obvivia.metadata.QName qname3 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier");
        com.obvivia.metadata.QName qname4 = new com.obvivia.metadata.QName("PKIX1Explicit88", "AlgorithmIdentifier");
        com.obvivia.metadata.QName qname5 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier");
        com.obvivia.metadata.FieldsRef fieldsref = new com.obvivia.metadata.FieldsRef(qname5);
        com.obvivia.metadata.QName qname6 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier");
        // Borrows AlgorithmIdentifier's field list and decoders by name, so this inline
        // SequenceInfo differs from that type's own metadata only in its tags.
        com.obvivia.metadata.TagDecodersRef tagdecodersref = new com.obvivia.metadata.TagDecodersRef(qname6);
        com.obvivia.metadata.SequenceInfo sequenceinfo = new com.obvivia.metadata.SequenceInfo(tags1, qname3, qname4, 18, null, fieldsref, 0, tagdecodersref, 0, null, null);
        com.obvivia.metadata.TypeInfoRef typeinforef2 = new com.obvivia.metadata.TypeInfoRef(sequenceinfo);
        fieldInfos[0] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef2, "hashAlg", 0, 3, null);
        // certId follows the same pattern with -32767, which the decoders map to field 1.
        tagList = new short[2];
        tagList[0] = -32767;
        tagList[1] = 16;
        com.obvivia.metadata.XTags xtags3 = new com.obvivia.metadata.XTags(0, null, "CertId", null);
        com.obvivia.metadata.Tags tags2 = new com.obvivia.metadata.Tags(tagList, xtags3);
        qname3 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId");
        com.obvivia.metadata.QName qname7 = new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertId");
        com.obvivia.metadata.QName qname8 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId");
        com.obvivia.metadata.FieldsRef fieldsref1 = new com.obvivia.metadata.FieldsRef(qname8);
        com.obvivia.metadata.QName qname9 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId");
        com.obvivia.metadata.TagDecodersRef tagdecodersref1 = new com.obvivia.metadata.TagDecodersRef(qname9);
        sequenceinfo = new com.obvivia.metadata.SequenceInfo(tags2, qname3, qname7, 18, null, fieldsref1, 0, tagdecodersref1, 0, null, null);
        com.obvivia.metadata.TypeInfoRef typeinforef3 = new com.obvivia.metadata.TypeInfoRef(sequenceinfo);
        fieldInfos[1] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef3, "certId", 1, 3, null);
        // hashVal refers to the BitString type by name, with no inline tag list.
        qname3 = new com.obvivia.metadata.QName("com.obvivia.asn1", "BitString");
        com.obvivia.metadata.TypeInfoRef typeinforef4 = new com.obvivia.metadata.TypeInfoRef(qname3);
        // Flag 2 here against flag 3 for the other two fields matches the missing has and delete
        // methods for hashVal.
        fieldInfos[2] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef4, "hashVal", 2, 2, null);
        com.obvivia.metadata.Fields fields = new com.obvivia.metadata.Fields(fieldInfos);
        // Position 0 accepts tags for fields 0, 1 and 2, position 1 for fields 1 and 2, and
        // position 2 only tag 3; because tag 3 maps to hashVal at every position, at position 0
        // tag 3 already resolves to field 2.
        com.obvivia.metadata.TagDecoder decoders[] = new com.obvivia.metadata.TagDecoder[3];
        com.obvivia.metadata.TagDecoderElement elements[] = new com.obvivia.metadata.TagDecoderElement[3];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)-32768, 0);
        elements[1] = new com.obvivia.metadata.TagDecoderElement((short)-32767, 1);
        elements[2] = new com.obvivia.metadata.TagDecoderElement((short)3, 2);
        decoders[0] = new com.obvivia.metadata.TagDecoder(elements);
        elements = new com.obvivia.metadata.TagDecoderElement[2];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)-32767, 1);
        elements[1] = new com.obvivia.metadata.TagDecoderElement((short)3, 2);
        decoders[1] = new com.obvivia.metadata.TagDecoder(elements);
        elements = new com.obvivia.metadata.TagDecoderElement[1];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)3, 2);
        decoders[2] = new com.obvivia.metadata.TagDecoder(elements);
        com.obvivia.metadata.TagDecoders tagdecoders = new com.obvivia.metadata.TagDecoders(decoders);
        c_typeinfo = new com.obvivia.metadata.SequenceInfo(tags, qname1, qname2, 18, null, fields, 0, tagdecoders, 0, null, null);
    }

    /**
     * Leaves all three slots null until set or until initComponents runs.
     */
    public OOBCertHash() {
        mComponents = new com.obvivia.asn1.AbstractData[3];
    }

    /**
     * Stores the three references as given, without copying, in slot order 0, 1, 2.
     */
    public OOBCertHash(AlgorithmIdentifier algorithmidentifier, CertId certid, BitString bitstring) {
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setHashAlg(algorithmidentifier);
        setCertId(certid);
        setHashVal(bitstring);
    }

    /**
     * Sets only hashVal, the field without a delete method, leaving hashAlg and certId null; for
     * example, new OOBCertHash(bits) leaves mComponents as [null, null, bits].
     */
    public OOBCertHash(BitString bit)
    {
        mComponents = new com.obvivia.asn1.AbstractData[3];
        setHashVal(bit);
    }

    @Override
    public com.obvivia.asn1.AbstractData createInstance(int i) {
        switch (i) {
        case 0:
            return new AlgorithmIdentifier();

        case 1:
            return new CertId();

        case 2:
            return new BitString();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Marks slot 1 absent through the base class; hashVal at slot 2 has no matching delete method.
     */
    public void deleteCertId() {
        setComponentAbsent(1);
    }

    public void deleteHashAlg() {
        setComponentAbsent(0);
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }


    /**
     * Getters cast the slot directly and return null for a slot that was never set.
     */
    public CertId getCertId() {
        return ((CertId)(mComponents[1]));
    }

    public AlgorithmIdentifier getHashAlg() {
        return ((AlgorithmIdentifier)(mComponents[0]));
    }

    public BitString getHashVal() {
        return ((BitString)(mComponents[2]));
    }

    public boolean hasCertId() {
        return componentIsPresent(1);
    }

    public boolean hasHashAlg() {
        return componentIsPresent(0);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new CertId();
        mComponents[2] = new BitString();
    }

    @Override
    public boolean isPDU() {
        return true;
    }


    /**
     * Setters store the caller's object without copying it, so later changes to that object show
     * up in this sequence.
     */
    public void setCertId(CertId certid) {
        mComponents[1] = certid;
    }

    public void setHashAlg(AlgorithmIdentifier algorithmidentifier) {
        mComponents[0] = algorithmidentifier;
    }

    public void setHashVal(BitString bitstring) {
        mComponents[2] = bitstring;
    }
}
