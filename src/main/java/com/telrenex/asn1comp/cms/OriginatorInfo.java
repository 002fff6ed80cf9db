/*
 * Holds two optional collections, certificates and revocation information, in a two-slot array
 * from the sequence base class. Each slot has a getter, a setter, a presence check and a delete
 * method, and createInstance builds an empty collection for a slot index. The shared c_typeinfo
 * gives each field its own tag, and its tag decoders let either field be left out.
 */
package com.telrenex.asn1comp.cms;

/**
 * OriginatorInfo ::= SEQUENCE { certs [0] IMPLICIT CertificateSet OPTIONAL, crls [1] IMPLICIT
 * RevocationInfoChoices OPTIONAL }.
 */
public class OriginatorInfo extends com.obvivia.asn1.Sequence {
  public OriginatorInfo() {
    // Both slots start null, so neither field has been given.
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  public OriginatorInfo(
    com.telrenex.asn1comp.cms.CertificateSet certs,
    com.telrenex.asn1comp.cms.RevocationInfoChoices crls
  ) {
    // Either argument may be null, which leaves that slot unfilled, as in the no-argument
    // constructor.
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setCerts(certs);
    setCrls(crls);
  }

  /**
   * Index 0 gives an empty CertificateSet and index 1 an empty RevocationInfoChoices; any other
   * index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.cms.CertificateSet();
      case 1:
        return new com.telrenex.asn1comp.cms.RevocationInfoChoices();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.cms.CertificateSet getCerts() {
    return (com.telrenex.asn1comp.cms.CertificateSet)mComponents[0];
  }

  public void setCerts(com.telrenex.asn1comp.cms.CertificateSet certs) {
    mComponents[0] = certs;
  }

  /**
   * Presence of slot 0 is decided by the base class, not by testing getCerts for null here.
   */
  public boolean hasCerts() {
    return componentIsPresent(0);
  }

  public void deleteCerts() {
    setComponentAbsent(0);
  }

  public com.telrenex.asn1comp.cms.RevocationInfoChoices getCrls() {
    return (com.telrenex.asn1comp.cms.RevocationInfoChoices)mComponents[1];
  }

  public void setCrls(com.telrenex.asn1comp.cms.RevocationInfoChoices crls) {
    mComponents[1] = crls;
  }

  public boolean hasCrls() {
    return componentIsPresent(1);
  }

  /**
   * Drops crls through the base class; slot 0 is left untouched.
   */
  public void deleteCrls() {
    setComponentAbsent(1);
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    // Fills both optional slots with empty collections, so call deleteCerts or deleteCrls
    // afterwards for any field that should be left out.
    mComponents[0] = new com.telrenex.asn1comp.cms.CertificateSet();
    mComponents[1] = new com.telrenex.asn1comp.cms.RevocationInfoChoices();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Same shared descriptor as getTypeInfo. Both fields carry a fourth argument of 3, and the first
   * decoder accepts 32768 for certs or 32769 for crls, so a record with only crls decodes it
   * straight into slot 1; the second decoder accepts only 32769.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "OriginatorInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OriginatorInfo"),
    new com.obvivia.metadata.QName("CMS", "OriginatorInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "CertificateSet", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CertificateSet"), new com.obvivia.metadata.QName("CMS", "CertificateSet"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "CertificateChoices")))), "certs", 0, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {(short)32769}, new com.obvivia.metadata.XTags(0, null, "RevocationInfoChoices", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RevocationInfoChoices"), new com.obvivia.metadata.QName("CMS", "RevocationInfoChoices"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "RevocationInfoChoice")))), "crls", 1, 3, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 0), new com.obvivia.metadata.TagDecoderElement((short)32769, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32769, 1)})}), 0, null, null);
}
