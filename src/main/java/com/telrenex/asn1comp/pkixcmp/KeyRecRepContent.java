/*
 * Models a four-field ASN.1 SEQUENCE for the obvivia runtime: status, newSigCert, caCerts and
 * keyPairHist. The static block builds one shared SequenceInfo. It names each field, links it to
 * its element type and lists the tags each position may accept; getTypeInfo and getStaticTypeInfo
 * both return that object. Values live in the inherited mComponents array, whose slot numbers
 * match the field indexes in that metadata and the cases in createInstance. The nested CaCerts and
 * KeyPairHist classes are typed SEQUENCE OF lists of CMPCertificate and CertifiedKeyPair, each
 * declared with a size lower bound of 1.
 */
package com.telrenex.asn1comp.pkixcmp;

public class KeyRecRepContent extends com.obvivia.asn1.Sequence {
    /**
     * Built once in the static block and shared by every instance; the field and decoder tables
     * refer to fields by index 0 to 3, so they must stay in step with mComponents, createInstance
     * and the accessors.
     */
    public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

    static {
        // Outer tag list for the whole sequence; the same array variable is reassigned further
        // down for the newSigCert choice.
        short tagList[] = new short[1];
        tagList[0] = 16;
        com.obvivia.metadata.XTags xtags1 = new com.obvivia.metadata.XTags(0, null, "KeyRecRepContent", null);
        com.obvivia.metadata.Tags tags = new com.obvivia.metadata.Tags(tagList, xtags1);
        com.obvivia.metadata.QName qname1 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent");
        com.obvivia.metadata.QName qname2 = new com.obvivia.metadata.QName("PKIXCMP", "KeyRecRepContent");
        // One entry per field, in slot order; the index given to each SequenceFieldInfo (0 to 3)
        // is the same index used for mComponents.
        com.obvivia.metadata.SequenceFieldInfo fieldInfos[] = new com.obvivia.metadata.SequenceFieldInfo[4];
        com.obvivia.metadata.QName qname3 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo");
        com.obvivia.metadata.TypeInfoRef typeinforef1 = new com.obvivia.metadata.TypeInfoRef(qname3);
        // status is the only field here given flag 2; the other three get flag 3, and those three
        // are exactly the fields with has and delete methods below.
        fieldInfos[0] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef1, "status", 0, 2, null);
        // newSigCert is described inline as a ChoiceInfo with its own one-entry tag list; it takes
        // its alternatives from CMPCertificate through FieldsRef, and its own decoder maps tag 16
        // to alternative 0.
        tagList = new short[1];
        tagList[0] = -32768;
        com.obvivia.metadata.XTags xtags2 = new com.obvivia.metadata.XTags(0, null, "CMPCertificate", null);
        com.obvivia.metadata.Tags tags1 = new com.obvivia.metadata.Tags(tagList, xtags2);
        qname3 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate");
        com.obvivia.metadata.QName qname4 = new com.obvivia.metadata.QName("PKIXCMP", "CMPCertificate");
        com.obvivia.metadata.QName qname5 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate");
        com.obvivia.metadata.FieldsRef fieldsref1 = new com.obvivia.metadata.FieldsRef(qname5);
        com.obvivia.metadata.TagDecoderElement elements[] = new com.obvivia.metadata.TagDecoderElement[1];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)16, 0);
        com.obvivia.metadata.TagDecoder tagdecoder = new com.obvivia.metadata.TagDecoder(elements);
        com.obvivia.metadata.ChoiceInfo choiceinfo = new com.obvivia.metadata.ChoiceInfo(tags1, qname3, qname4, 18, null, fieldsref1, 0, tagdecoder, null);
        com.obvivia.metadata.TypeInfoRef typeinforef2 = new com.obvivia.metadata.TypeInfoRef(choiceinfo);
        fieldInfos[1] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef2, "newSigCert", 1, 3, null);
        // caCerts and keyPairHist are linked by name to the nested classes below using the
        // Outer$Inner form, so renaming those classes means changing these strings too.
        qname3 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent$CaCerts");
        typeinforef2 = new com.obvivia.metadata.TypeInfoRef(qname3);
        fieldInfos[2] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef2, "caCerts", 2, 3, null);
        qname3 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent$KeyPairHist");
        typeinforef2 = new com.obvivia.metadata.TypeInfoRef(qname3);
        fieldInfos[3] = new com.obvivia.metadata.SequenceFieldInfo(typeinforef2, "keyPairHist", 3, 3, null);
        com.obvivia.metadata.Fields fields = new com.obvivia.metadata.Fields(fieldInfos);
        // One decoder per position, where each element pairs a tag with a field index; the list
        // for position k names field k and every later field, so position 1, for example, accepts
        // the tags of fields 1, 2 and 3, and position 3 only the tag of field 3.
        com.obvivia.metadata.TagDecoder decoders[] = new com.obvivia.metadata.TagDecoder[4];
        elements = new com.obvivia.metadata.TagDecoderElement[1];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)16, 0);
        decoders[0] = new com.obvivia.metadata.TagDecoder(elements);
        elements = new com.obvivia.metadata.TagDecoderElement[3];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)-32768, 1);
        elements[1] = new com.obvivia.metadata.TagDecoderElement((short)-32767, 2);
        elements[2] = new com.obvivia.metadata.TagDecoderElement((short)-32766, 3);
        decoders[1] = new com.obvivia.metadata.TagDecoder(elements);
        elements = new com.obvivia.metadata.TagDecoderElement[2];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)-32767, 2);
        elements[1] = new com.obvivia.metadata.TagDecoderElement((short)-32766, 3);
        decoders[2] = new com.obvivia.metadata.TagDecoder(elements);
        elements = new com.obvivia.metadata.TagDecoderElement[1];
        elements[0] = new com.obvivia.metadata.TagDecoderElement((short)-32766, 3);
        decoders[3] = new com.obvivia.metadata.TagDecoder(elements);
        com.obvivia.metadata.TagDecoders tagdecoders = new com.obvivia.metadata.TagDecoders(decoders);
        c_typeinfo = new com.obvivia.metadata.SequenceInfo(tags, qname1, qname2, 18, null, fields, 0, tagdecoders, 0, null, null);
    }

    /**
     * Leaves all four slots null; initComponents or the setters fill them.
     */
    public KeyRecRepContent() {
        mComponents = new com.obvivia.asn1.AbstractData[4];
    }

    /**
     * Sets only status, so newSigCert, caCerts and keyPairHist stay null until set.
     */
    public KeyRecRepContent(PKIStatusInfo pkistatusinfo) {

        mComponents = new com.obvivia.asn1.AbstractData[4];

        setStatus(pkistatusinfo);
    }

    /**
     * Each setter stores the given reference as is, so a null argument leaves that slot null.
     */
    public KeyRecRepContent(PKIStatusInfo pkistatusinfo, CMPCertificate cmpcertificate, CaCerts cacerts, KeyPairHist keypairhist) {

        mComponents = new com.obvivia.asn1.AbstractData[4];

        setStatus(pkistatusinfo);
        setNewSigCert(cmpcertificate);
        setCaCerts(cacerts);
        setKeyPairHist(keypairhist);
    }

    @Override
    public com.obvivia.asn1.AbstractData createInstance(int i) {
        switch (i) {
        case 0: return new PKIStatusInfo();

        case 1: return new CMPCertificate();

        case 2: return new CaCerts();

        case 3: return new KeyPairHist();
        }
        throw new InternalError("AbstractCollection.createInstance()");
    }

    /**
     * Delete methods exist only for slots 1 to 3, the fields declared with flag 3; status at slot
     * 0 has none.
     */
    public void deleteCaCerts() {
        setComponentAbsent(2);
    }

    public void deleteKeyPairHist() {
        setComponentAbsent(3);
    }

    public void deleteNewSigCert() {
        setComponentAbsent(1);
    }

    /**
     * Getters cast the slot directly and return null for a slot that was never set.
     */
    public CaCerts getCaCerts() {
        return ((CaCerts)(mComponents[2]));
    }

    public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
        return c_typeinfo;
    }

    @Override
    public com.obvivia.metadata.TypeInfo getTypeInfo() {
        return c_typeinfo;
    }

    public KeyPairHist getKeyPairHist() {
        return ((KeyPairHist)(mComponents[3]));
    }

    public CMPCertificate getNewSigCert() {
        return ((CMPCertificate)(mComponents[1]));
    }

    public PKIStatusInfo getStatus() {
        return ((PKIStatusInfo)(mComponents[0]));
    }

    public boolean hasCaCerts() {
        return componentIsPresent(2);
    }

    public boolean hasKeyPairHist() {
        return componentIsPresent(3);
    }

    public boolean hasNewSigCert() {
        return componentIsPresent(1);
    }

    @Override
    public void initComponents() {
        mComponents[0] = new PKIStatusInfo();
        mComponents[1] = new CMPCertificate();
        mComponents[2] = new CaCerts();
        mComponents[3] = new KeyPairHist();
    }

    /**
     * Setters store the caller's object without copying it, so later changes to that object show
     * up in this sequence.
     */
    public void setCaCerts(CaCerts cacerts) {
        mComponents[2] = cacerts;
    }

    public void setKeyPairHist(KeyPairHist keypairhist) {
        mComponents[3] = keypairhist;
    }

    public void setNewSigCert(CMPCertificate cmpcertificate) {
        mComponents[1] = cmpcertificate;
    }

    public void setStatus(PKIStatusInfo pkistatusinfo) {
        mComponents[0] = pkistatusinfo;
    }

    /**
     * List type for caCerts: its tag list starts with -32767, the value the outer decoders map to
     * field 2, followed by 16, and its elements are CMPCertificate.
     */
    public static class CaCerts extends com.obvivia.asn1.SequenceOf {
        public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

        static {
            short tagList[] = new short[2];
            tagList[0] = -32767;
            tagList[1] = 16;
            com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null);
            com.obvivia.metadata.Tags tags1 = new com.obvivia.metadata.Tags(tagList, xtags);
            com.obvivia.metadata.QName qname = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent$CaCerts");
            com.obvivia.metadata.QName qname1 = new com.obvivia.metadata.QName("builtin", "SEQUENCE OF");
            com.obvivia.asn1.INTEGER integer = new com.obvivia.asn1.INTEGER(1);
            // Lower bound 1 with a null upper bound; the same lower bound is given again as a Long
            // in the Bounds below.
            com.obvivia.metadata.AbstractBounds abstractbounds = new com.obvivia.metadata.AbstractBounds(integer, null, 0);
            com.obvivia.metadata.ValueRangeConstraint valuerangeconstraint = new com.obvivia.metadata.ValueRangeConstraint(abstractbounds);
            com.obvivia.metadata.SizeConstraint sizeconstraint = new com.obvivia.metadata.SizeConstraint(valuerangeconstraint);
            Long long1 = new Long(1L);
            com.obvivia.metadata.Bounds bounds = new com.obvivia.metadata.Bounds(long1, null);
            com.obvivia.metadata.QName qname2 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CMPCertificate");
            com.obvivia.metadata.TypeInfoRef typeinforef = new com.obvivia.metadata.TypeInfoRef(qname2);
            c_typeinfo = new com.obvivia.metadata.ContainerInfo(tags1, qname, qname1, 18, sizeconstraint, bounds, typeinforef);
        }

        public CaCerts() {
        }

        public CaCerts(CMPCertificate cmpcertificate[]) {
            super(cmpcertificate);
        }

        // Methods
        public synchronized void add(CMPCertificate cmpcertificate) {
            // The typed wrappers synchronize on this list object and pass straight through to the
            // untyped base methods, so calls made through them on one list do not interleave.
            super.addElement(cmpcertificate);
        }


        @Override
        public com.obvivia.asn1.AbstractData createInstance() {
            return new CMPCertificate();
        }

        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        public synchronized CMPCertificate get(int i) {
            // Casts the element at position i to CMPCertificate.
            return ((CMPCertificate)(super.getElement(i)));
        }

        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public synchronized void insert(CMPCertificate cmpcertificate, int i) {
            super.insertElement(cmpcertificate, i);
        }

        public synchronized void remove(CMPCertificate cmpcertificate) {
            super.removeElement(cmpcertificate);
        }

        public synchronized void set(CMPCertificate cmpcertificate, int i) {
            super.setElement(cmpcertificate, i);
        }

    }
    /**
     * Same layout as CaCerts, except that its tag list starts with -32766, the value the outer
     * decoders map to field 3, and its elements are CertifiedKeyPair.
     */
    public static class KeyPairHist extends com.obvivia.asn1.SequenceOf {
        public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

        static {
            short tagList[] = new short[2];
            tagList[0] = -32766;
            tagList[1] = 16;
            com.obvivia.metadata.XTags xtags = new com.obvivia.metadata.XTags(0, null, "SEQUENCE_OF", null);
            com.obvivia.metadata.Tags tags1 = new com.obvivia.metadata.Tags(tagList, xtags);
            com.obvivia.metadata.QName qname = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "KeyRecRepContent$KeyPairHist");
            com.obvivia.metadata.QName qname1 = new com.obvivia.metadata.QName("builtin", "SEQUENCE OF");
            com.obvivia.asn1.INTEGER integer = new com.obvivia.asn1.INTEGER(1);
            com.obvivia.metadata.AbstractBounds abstractbounds = new com.obvivia.metadata.AbstractBounds(integer, null, 0);
            com.obvivia.metadata.ValueRangeConstraint valuerangeconstraint = new com.obvivia.metadata.ValueRangeConstraint(abstractbounds);
            com.obvivia.metadata.SizeConstraint sizeconstraint = new com.obvivia.metadata.SizeConstraint(valuerangeconstraint);
            Long long1 = new Long(1L);
            com.obvivia.metadata.Bounds bounds = new com.obvivia.metadata.Bounds(long1, null);
            com.obvivia.metadata.QName qname2 = new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "CertifiedKeyPair");
            com.obvivia.metadata.TypeInfoRef typeinforef = new com.obvivia.metadata.TypeInfoRef(qname2);
            c_typeinfo = new com.obvivia.metadata.ContainerInfo(tags1, qname, qname1, 18, sizeconstraint, bounds, typeinforef);
        }

        // Construction
        public KeyPairHist() {
        }

        public KeyPairHist(CertifiedKeyPair certifiedkeypair[]) {
            super(certifiedkeypair);
        }

        // Methods
        public synchronized void add(CertifiedKeyPair certifiedkeypair) {
            // Synchronized on this list, like the other typed wrappers, then delegated to the base
            // addElement.
            super.addElement(certifiedkeypair);
        }


        @Override
        public com.obvivia.asn1.AbstractData createInstance() {
            // Returns a new empty CertifiedKeyPair, the element type named in the metadata.
            return new CertifiedKeyPair();
        }

        public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
            return c_typeinfo;
        }

        public synchronized CertifiedKeyPair get(int i) {
            // Casts the element at position i to CertifiedKeyPair.
            return ((CertifiedKeyPair)(super.getElement(i)));
        }

        @Override
        public com.obvivia.metadata.TypeInfo getTypeInfo() {
            return c_typeinfo;
        }

        public synchronized void insert(CertifiedKeyPair certifiedkeypair, int i) {
            super.insertElement(certifiedkeypair, i);
        }

        public synchronized void remove(CertifiedKeyPair certifiedkeypair) {
            super.removeElement(certifiedkeypair);
        }

        public synchronized void set(CertifiedKeyPair certifiedkeypair, int i) {
            super.setElement(certifiedkeypair, i);
        }

    }
}
