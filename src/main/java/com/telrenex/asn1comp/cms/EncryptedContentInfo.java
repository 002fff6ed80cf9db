/*
 * Holds a CMS encrypted-content description in three slots of the inherited mComponents array: the
 * content type, the content-encryption algorithm, and an optional encrypted octet string. The
 * constructors size the array to three and fill either all three slots or the first two.
 * hasEncryptedContent and deleteEncryptedContent track the third slot through the inherited
 * presence methods. createInstance and initComponents build an empty value for each slot, and
 * c_typeinfo supplies the tags, field flags and per-position tag decoders.
 */
package com.telrenex.asn1comp.cms;

/**
 * EncryptedContentInfo ::= SEQUENCE { contentType ContentType, contentEncryptionAlgorithm
 * ContentEncryptionAlgorithmIdentifier, encryptedContent [0] IMPLICIT EncryptedContent OPTIONAL }.
 */
public class EncryptedContentInfo extends com.obvivia.asn1.Sequence {
  public EncryptedContentInfo() {
    mComponents = new com.obvivia.asn1.AbstractData[3];
  }

  /**
   * Stores all three arguments as given, so a null encryptedContent is stored as null rather than
   * being marked absent here.
   */
  public EncryptedContentInfo(
    com.telrenex.asn1comp.cms.ContentType contentType,
    com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm,
    com.telrenex.asn1comp.cms.EncryptedContent encryptedContent
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setContentType(contentType);
    setContentEncryptionAlgorithm(contentEncryptionAlgorithm);
    setEncryptedContent(encryptedContent);
  }

  /**
   * Leaves slot 2 at its default null. Whether it then counts as absent is decided by the
   * inherited componentIsPresent.
   */
  public EncryptedContentInfo(
    com.telrenex.asn1comp.cms.ContentType contentType,
    com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setContentType(contentType);
    setContentEncryptionAlgorithm(contentEncryptionAlgorithm);
  }

  /**
   * Indices 0 to 2 match the slot order and field positions in c_typeinfo; for example, 2 yields
   * the empty EncryptedContent that getEncryptedContent casts to. Any other index throws
   * InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.cms.ContentType();
      case 1:
        return new com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier();
      case 2:
        return new com.telrenex.asn1comp.cms.EncryptedContent();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.telrenex.asn1comp.cms.ContentType getContentType() {
    return (com.telrenex.asn1comp.cms.ContentType)mComponents[0];
  }

  public void setContentType(com.telrenex.asn1comp.cms.ContentType contentType) {
    mComponents[0] = contentType;
  }

  public com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier getContentEncryptionAlgorithm() {
    return (com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier)mComponents[1];
  }

  public void setContentEncryptionAlgorithm(com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm) {
    mComponents[1] = contentEncryptionAlgorithm;
  }

  public com.telrenex.asn1comp.cms.EncryptedContent getEncryptedContent() {
    return (com.telrenex.asn1comp.cms.EncryptedContent)mComponents[2];
  }

  public void setEncryptedContent(com.telrenex.asn1comp.cms.EncryptedContent encryptedContent) {
    mComponents[2] = encryptedContent;
  }

  public boolean hasEncryptedContent() {
    return componentIsPresent(2);
  }

  /**
   * Does not touch slot 2 itself. Presence is tracked by the inherited setComponentAbsent and read
   * back through hasEncryptedContent.
   */
  public void deleteEncryptedContent() {
    setComponentAbsent(2);
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.cms.ContentType();
    mComponents[1] = new com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier();
    mComponents[2] = new com.telrenex.asn1comp.cms.EncryptedContent();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata declares outer tag 16. contentType and contentEncryptionAlgorithm carry flag 2
   * and encryptedContent flag 3, matching the OPTIONAL marker. The encryptedContent entry builds
   * its own EncryptedContent metadata with only tag 32768, because IMPLICIT tagging replaces the
   * usual 4 instead of wrapping it. Decoders map tag 6 to position 0, tag 16 to position 1 and
   * 32768 to position 2.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "EncryptedContentInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EncryptedContentInfo"),
    new com.obvivia.metadata.QName("CMS", "EncryptedContentInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentType")), "contentType", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentEncryptionAlgorithmIdentifier")), "contentEncryptionAlgorithm", 1, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.VectorInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "EncryptedContent", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "EncryptedContent"), new com.obvivia.metadata.QName("CMS", "EncryptedContent"), 18, null, null)), "encryptedContent", 2, 3, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 1)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 2)})}), 0, null, null);
}
