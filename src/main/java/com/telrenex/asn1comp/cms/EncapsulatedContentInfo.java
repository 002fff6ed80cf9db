/*
 * Holds a CMS encapsulated content in the inherited mComponents array: a content-type identifier
 * in slot 0 and an optional octet-string content in slot 1. The constructors size the array to two
 * and fill either both slots or only the type. hasEContent and deleteEContent read and clear the
 * optional slot through the inherited presence methods. createInstance and initComponents build
 * empty values of the two types, and c_typeinfo supplies the tags and field order.
 */
package com.telrenex.asn1comp.cms;

/**
 * EncapsulatedContentInfo ::= SEQUENCE { eContentType ContentType, eContent [0] EXPLICIT OCTET STRING OPTIONAL }.
 */
public class EncapsulatedContentInfo extends com.obvivia.asn1.Sequence {
  public EncapsulatedContentInfo() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  public EncapsulatedContentInfo(
    com.telrenex.asn1comp.cms.ContentType eContentType,
    com.obvivia.asn1.OctetString eContent
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setEContentType(eContentType);
    setEContent(eContent);
  }

  /**
   * Leaves slot 1 at its default null. Whether it then counts as absent is decided by the
   * inherited componentIsPresent.
   */
  public EncapsulatedContentInfo(
    com.telrenex.asn1comp.cms.ContentType eContentType
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setEContentType(eContentType);
  }

  /**
   * Indices 0 and 1 match the slots and field positions; any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.cms.ContentType();
      case 1:
        return new com.obvivia.asn1.OctetString();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.cms.ContentType getEContentType() {
    return (com.telrenex.asn1comp.cms.ContentType)mComponents[0];
  }

  public void setEContentType(com.telrenex.asn1comp.cms.ContentType eContentType) {
    mComponents[0] = eContentType;
  }

  public com.obvivia.asn1.OctetString getEContent() {
    return (com.obvivia.asn1.OctetString)mComponents[1];
  }

  public void setEContent(com.obvivia.asn1.OctetString eContent) {
    mComponents[1] = eContent;
  }

  public boolean hasEContent() {
    return componentIsPresent(1);
  }

  /**
   * Does not touch slot 1 itself. Presence is tracked by the inherited setComponentAbsent and read
   * back by hasEContent, so test presence with hasEContent rather than a null check on
   * getEContent.
   */
  public void deleteEContent() {
    setComponentAbsent(1);
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.cms.ContentType();
    mComponents[1] = new com.obvivia.asn1.OctetString();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata declares outer tag 16. eContentType carries flag 2 and eContent flag 3, matching
   * which field is OPTIONAL. The eContent entry lists two tags, 32768 and then 4, the OCTET STRING
   * tag, because EXPLICIT tagging wraps the inner tag instead of replacing it. Decoders map tag 6
   * to position 0 and 32768 to position 1.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "EncapsulatedContentInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EncapsulatedContentInfo"),
    new com.obvivia.metadata.QName("CMS", "EncapsulatedContentInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentType")), "eContentType", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768, (short)4}, new com.obvivia.metadata.XTags(0, null, "OctetString", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString"), new com.obvivia.metadata.QName("builtin", "OctetString"), 18, null, null)), "eContent", 1, 3, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 1)})}), 0, null, null);
}
