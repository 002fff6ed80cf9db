/*
 * Holds exactly one of ten certificate-related ASN.1 alternatives and publishes the metadata that
 * the com.obvivia.asn1 runtime uses to describe them. Each setter stores a value and an integer
 * flag in the inherited Choice state, and each has method compares that flag. The static factories
 * are shorthand for construction followed by one setter. createInstance maps a flag to a fresh,
 * empty object of that alternative's class. The static c_typeinfo lists every alternative by
 * index, with its field name, tag list and type description, plus a table that pairs tag values
 * with those indices.
 */
package com.telrenex.asn1comp.pkixdvcs;

/**
 * CertEtcToken ::= CHOICE { certificate [0] IMPLICIT Certificate, esscertid [1] ESSCertId, pkistatus [2]
 * IMPLICIT PKIStatusInfo, assertion [3] ContentInfo, crl [4] IMPLICIT CertificateList, ocspcertstatus [5]
 * CertStatus, oscpcertid [6] IMPLICIT CertId, oscpresponse [7] IMPLICIT OCSPResponse, capabilities [8]
 * SMIMECapabilities, extension Extension }; a CHOICE under a tag is tagged explicitly.
 */
public class CertEtcToken extends com.obvivia.asn1.Choice {
  /**
   * Flags run from 1 to 10 in the order of the alternatives, while the field entries in c_typeinfo
   * number the same alternatives from 0 to 9. The flag is therefore the field index plus one:
   * certificate is flag 1 and field 0, and extension is flag 10 and field 9. Reordering or
   * inserting a constant without changing the matching field entry and createInstance case would
   * make the two disagree.
   */
  public static final int certificate_chosen = 1;
  public static final int esscertid_chosen = 2;
  public static final int pkistatus_chosen = 3;
  public static final int assertion_chosen = 4;
  public static final int crl_chosen = 5;
  public static final int ocspcertstatus_chosen = 6;
  public static final int oscpcertid_chosen = 7;
  public static final int oscpresponse_chosen = 8;
  public static final int capabilities_chosen = 9;
  /**
   * extension is the last alternative. In c_typeinfo it is the only field given as a bare type
   * reference by qualified name. Its pairing in the tag table is also the only one that falls
   * outside the consecutive run used by the other nine fields.
   */
  public static final int extension_chosen = 10;

  /**
   * Creates a choice with no setter called yet. Each factory below starts from this and then
   * selects one alternative.
   */
  public CertEtcToken() {
  }

  /**
   * Each createCertEtcTokenWith factory is new CertEtcToken() followed by the matching setter. The
   * result answers true from exactly one has method, the one paired with that setter.
   */
  public static CertEtcToken createCertEtcTokenWithCertificate(com.telrenex.asn1comp.pkix1explicit88.Certificate value) {
    CertEtcToken c = new CertEtcToken();
    c.setCertificate(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithEsscertid(com.telrenex.asn1comp.pkix1implicit88.ESSCertID value) {
    CertEtcToken c = new CertEtcToken();
    c.setEsscertid(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithPkistatus(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo value) {
    CertEtcToken c = new CertEtcToken();
    c.setPkistatus(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithAssertion(com.telrenex.asn1comp.cms.ContentInfo value) {
    CertEtcToken c = new CertEtcToken();
    c.setAssertion(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithCrl(com.telrenex.asn1comp.pkix1explicit88.CertificateList value) {
    CertEtcToken c = new CertEtcToken();
    c.setCrl(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithOcspcertstatus(com.telrenex.asn1comp.ocsp.CertStatus value) {
    CertEtcToken c = new CertEtcToken();
    c.setOcspcertstatus(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithOscpcertid(com.telrenex.asn1comp.ocsp.CertID value) {
    CertEtcToken c = new CertEtcToken();
    c.setOscpcertid(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithOscpresponse(com.telrenex.asn1comp.ocsp.OCSPResponse value) {
    CertEtcToken c = new CertEtcToken();
    c.setOscpresponse(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithCapabilities(com.telrenex.asn1comp.pkixdvcs.SMIMECapabilities value) {
    CertEtcToken c = new CertEtcToken();
    c.setCapabilities(value);
    return c;
  }

  public static CertEtcToken createCertEtcTokenWithExtension(com.telrenex.asn1comp.pkix1explicit88.Extension value) {
    CertEtcToken c = new CertEtcToken();
    c.setExtension(value);
    return c;
  }

  /**
   * Turns a flag into a new, empty object of that alternative's class. The cases must cover every
   * constant above and agree with the type named for the same alternative in c_typeinfo. For
   * example, option 6 (ocspcertstatus_chosen) yields a new CertStatus, which is field index 5.
   */
  public com.obvivia.asn1.AbstractData createInstance(int option) {
    switch (option) {
      case certificate_chosen:
        return new com.telrenex.asn1comp.pkix1explicit88.Certificate();
      case esscertid_chosen:
        return new com.telrenex.asn1comp.pkix1implicit88.ESSCertID();
      case pkistatus_chosen:
        return new com.telrenex.asn1comp.pkixcmp.PKIStatusInfo();
      case assertion_chosen:
        return new com.telrenex.asn1comp.cms.ContentInfo();
      case crl_chosen:
        return new com.telrenex.asn1comp.pkix1explicit88.CertificateList();
      case ocspcertstatus_chosen:
        return new com.telrenex.asn1comp.ocsp.CertStatus();
      case oscpcertid_chosen:
        return new com.telrenex.asn1comp.ocsp.CertID();
      case oscpresponse_chosen:
        return new com.telrenex.asn1comp.ocsp.OCSPResponse();
      case capabilities_chosen:
        return new com.telrenex.asn1comp.pkixdvcs.SMIMECapabilities();
      case extension_chosen:
        return new com.telrenex.asn1comp.pkix1explicit88.Extension();
      // Any option outside 1 to 10, including 0, is not an alternative. It ends in InternalError,
      // an Error rather than an exception, so callers must pass only the constants above.
      default:
        throw new InternalError("Choice.createInstance()");
    }
  }

  /**
   * A has method is true only while its own flag is the current one. Calling any other setter
   * afterwards replaces the flag and turns this one false, because a single flag is kept.
   */
  public boolean hasCertificate() {
    return getChosenFlag() == certificate_chosen;
  }

  /**
   * Each setter stores the value and then the flag, replacing whatever alternative was selected
   * before. The typed parameter keeps the stored value's class in step with the flag for these
   * public setters.
   */
  public void setCertificate(com.telrenex.asn1comp.pkix1explicit88.Certificate value) {
    setChosenValue(value);
    setChosenFlag(certificate_chosen);
  }

  public boolean hasEsscertid() {
    return getChosenFlag() == esscertid_chosen;
  }

  public void setEsscertid(com.telrenex.asn1comp.pkix1implicit88.ESSCertID value) {
    setChosenValue(value);
    setChosenFlag(esscertid_chosen);
  }

  public boolean hasPkistatus() {
    return getChosenFlag() == pkistatus_chosen;
  }

  public void setPkistatus(com.telrenex.asn1comp.pkixcmp.PKIStatusInfo value) {
    setChosenValue(value);
    setChosenFlag(pkistatus_chosen);
  }

  public boolean hasAssertion() {
    return getChosenFlag() == assertion_chosen;
  }

  /**
   * The alternative named assertion carries a CMS ContentInfo. It is flag 4 and field index 3 in
   * c_typeinfo.
   */
  public void setAssertion(com.telrenex.asn1comp.cms.ContentInfo value) {
    setChosenValue(value);
    setChosenFlag(assertion_chosen);
  }

  public boolean hasCrl() {
    return getChosenFlag() == crl_chosen;
  }

  public void setCrl(com.telrenex.asn1comp.pkix1explicit88.CertificateList value) {
    setChosenValue(value);
    setChosenFlag(crl_chosen);
  }

  public boolean hasOcspcertstatus() {
    return getChosenFlag() == ocspcertstatus_chosen;
  }

  /**
   * CertStatus is itself a CHOICE. Its entry in c_typeinfo is an inline ChoiceInfo that carries
   * its own three-entry tag table, rather than a reference to a shared table like the sequence
   * alternatives use.
   */
  public void setOcspcertstatus(com.telrenex.asn1comp.ocsp.CertStatus value) {
    setChosenValue(value);
    setChosenFlag(ocspcertstatus_chosen);
  }

  public boolean hasOscpcertid() {
    return getChosenFlag() == oscpcertid_chosen;
  }

  /**
   * The oscp spelling is used consistently across the flag constants, these methods and the field
   * name strings in c_typeinfo ("oscpcertid", "oscpresponse"). Renaming one of them alone would
   * break the match between method names and metadata names.
   */
  public void setOscpcertid(com.telrenex.asn1comp.ocsp.CertID value) {
    setChosenValue(value);
    setChosenFlag(oscpcertid_chosen);
  }

  public boolean hasOscpresponse() {
    return getChosenFlag() == oscpresponse_chosen;
  }

  public void setOscpresponse(com.telrenex.asn1comp.ocsp.OCSPResponse value) {
    setChosenValue(value);
    setChosenFlag(oscpresponse_chosen);
  }

  public boolean hasCapabilities() {
    return getChosenFlag() == capabilities_chosen;
  }

  /**
   * In c_typeinfo, SMIMECapabilities is described as a container whose element type is a reference
   * to SMIMECapability.
   */
  public void setCapabilities(com.telrenex.asn1comp.pkixdvcs.SMIMECapabilities value) {
    setChosenValue(value);
    setChosenFlag(capabilities_chosen);
  }

  public boolean hasExtension() {
    return getChosenFlag() == extension_chosen;
  }

  /**
   * Extension is stored like the other alternatives. Only its metadata differs: it has no inline
   * tag list of its own in c_typeinfo.
   */
  public void setExtension(com.telrenex.asn1comp.pkix1explicit88.Extension value) {
    setChosenValue(value);
    setChosenFlag(extension_chosen);
  }

  /**
   * Returns the single static ChoiceInfo, so every instance shares one description. It holds the
   * ten field entries named as the setters are (indices 0 to 9), each alternative's tag list and
   * type description, and a TagDecoder that pairs each listed tag value with one of those indices.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Returns the same object as getTypeInfo, reachable without an instance of this class.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Decoding picks the alternative from its first tag.
   */
  public static final com.obvivia.metadata.ChoiceInfo c_typeinfo = new com.obvivia.metadata.ChoiceInfo(
    new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "CertEtcToken", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixdvcs", "CertEtcToken"),
    new com.obvivia.metadata.QName("PKIXDVCS", "CertEtcToken"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.FieldInfo[] {
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "Certificate", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate"), new com.obvivia.metadata.QName("PKIX1Explicit88", "Certificate"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Certificate")), 0, null, null)), "certificate", 0, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769}, new com.obvivia.metadata.XTags(0, null, "ESSCertID", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "ESSCertID"), new com.obvivia.metadata.QName("PKIX1Implicit88", "ESSCertID"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "ESSCertID")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "ESSCertID")), 0, null, null)), "esscertid", 1, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32770}, new com.obvivia.metadata.XTags(0, null, "PKIStatusInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo"), new com.obvivia.metadata.QName("PKIXCMP", "PKIStatusInfo"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "PKIStatusInfo")), 0, null, null)), "pkistatus", 2, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32771}, new com.obvivia.metadata.XTags(0, null, "ContentInfo", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentInfo"), new com.obvivia.metadata.QName("CMS", "ContentInfo"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentInfo")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentInfo")), 0, null, null)), "assertion", 3, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32772}, new com.obvivia.metadata.XTags(0, null, "CertificateList", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList"), new com.obvivia.metadata.QName("PKIX1Explicit88", "CertificateList"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateList")), 0, null, null)), "crl", 4, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32773}, new com.obvivia.metadata.XTags(0, null, "CertStatus", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "CertStatus"), new com.obvivia.metadata.QName("OCSP", "CertStatus"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "CertStatus")), 0, new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)-32768, 0), new com.obvivia.metadata.TagDecoderElement((short)-32767, 1), new com.obvivia.metadata.TagDecoderElement((short)-32766, 2)}), null)), "ocspcertstatus", 5, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32774}, new com.obvivia.metadata.XTags(0, null, "CertID", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "CertID"), new com.obvivia.metadata.QName("OCSP", "CertID"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "CertID")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "CertID")), 0, null, null)), "oscpcertid", 6, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {(short)32775}, new com.obvivia.metadata.XTags(0, null, "OCSPResponse", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "OCSPResponse"), new com.obvivia.metadata.QName("OCSP", "OCSPResponse"), 18, null, new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "OCSPResponse")), 0, new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.ocsp", "OCSPResponse")), 0, null, null)), "oscpresponse", 7, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32776}, new com.obvivia.metadata.XTags(0, null, "SMIMECapabilities", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixdvcs", "SMIMECapabilities"), new com.obvivia.metadata.QName("PKIXDVCS", "SMIMECapabilities"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixdvcs", "SMIMECapability")))), "capabilities", 8, 2),
    new com.obvivia.metadata.FieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extension")), "extension", 9, 2)}), 0,
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 0), new com.obvivia.metadata.TagDecoderElement((short)32769, 1), new com.obvivia.metadata.TagDecoderElement((short)32770, 2), new com.obvivia.metadata.TagDecoderElement((short)32771, 3), new com.obvivia.metadata.TagDecoderElement((short)32772, 4), new com.obvivia.metadata.TagDecoderElement((short)32773, 5), new com.obvivia.metadata.TagDecoderElement((short)32774, 6), new com.obvivia.metadata.TagDecoderElement((short)32775, 7), new com.obvivia.metadata.TagDecoderElement((short)32776, 8), new com.obvivia.metadata.TagDecoderElement((short)16, 9)}), null);
}
