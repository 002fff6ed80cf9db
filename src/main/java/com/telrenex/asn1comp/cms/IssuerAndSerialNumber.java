/*
 * Pairs an issuer Name with a certificate serial number, stored in slots 0 and 1 of the inherited
 * mComponents array. The constructors, getters and setters touch those slots directly.
 * createInstance and initComponents build empty Name and CertificateSerialNumber values, and
 * c_typeinfo supplies the tags and per-position tag decoders.
 */
package com.telrenex.asn1comp.cms;

/**
 * IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber CertificateSerialNumber }.
 */
public class IssuerAndSerialNumber extends com.obvivia.asn1.Sequence {
  public IssuerAndSerialNumber() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  /**
   * Stores both arguments as given, so a null leaves its slot null even though both fields are
   * mandatory, with flag 2 in c_typeinfo.
   */
  public IssuerAndSerialNumber(
    com.telrenex.asn1comp.pkix1explicit88.Name issuer,
    com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setIssuer(issuer);
    setSerialNumber(serialNumber);
  }

  /**
   * Indices 0 and 1 match the slots and field positions; any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.pkix1explicit88.Name();
      case 1:
        return new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.pkix1explicit88.Name getIssuer() {
    return (com.telrenex.asn1comp.pkix1explicit88.Name)mComponents[0];
  }

  public void setIssuer(com.telrenex.asn1comp.pkix1explicit88.Name issuer) {
    mComponents[0] = issuer;
  }

  public com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber getSerialNumber() {
    return (com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber)mComponents[1];
  }

  public void setSerialNumber(com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber) {
    mComponents[1] = serialNumber;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.pkix1explicit88.Name();
    mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata declares outer tag 16. Decoders map tag 16 to position 0 for the issuer and tag
   * 2, the universal INTEGER tag, to position 1 for the serial number. Both fields point to their
   * types in the pkix1explicit88 package by qualified name.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "IssuerAndSerialNumber", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "IssuerAndSerialNumber"),
    new com.obvivia.metadata.QName("CMS", "IssuerAndSerialNumber"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Name")), "issuer", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")), "serialNumber", 1, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)2, 1)})}), 0, null, null);
}
