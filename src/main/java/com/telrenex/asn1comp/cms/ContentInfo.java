/*
 * Holds a CMS ContentInfo in the inherited mComponents array, with the content-type identifier in
 * slot 0 and an open-typed content value in slot 1. The constructors size that array to two. The
 * getters and setters cast or store a slot directly. createInstance and initComponents build empty
 * values of the same two types, and the static c_typeinfo gives the tags and field order that
 * getTypeInfo reports.
 */
package com.telrenex.asn1comp.cms;

/**
 * ContentInfo ::= SEQUENCE { contentType ContentType, content [0] EXPLICIT ANY DEFINED BY contentType }.
 */
public class ContentInfo extends com.obvivia.asn1.Sequence {
  public ContentInfo() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  /**
   * Stores both arguments as given without copying them, so a null argument leaves its slot null.
   */
  public ContentInfo(
    com.telrenex.asn1comp.cms.ContentType contentType,
    com.obvivia.asn1.OpenType content
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setContentType(contentType);
    setContent(content);
  }

  /**
   * Builds an empty value for one slot. Indices 0 and 1 match the slots used by the getters and
   * the field positions in c_typeinfo; any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.telrenex.asn1comp.cms.ContentType();
      case 1:
        return new com.obvivia.asn1.OpenType();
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

  public com.obvivia.asn1.OpenType getContent() {
    return (com.obvivia.asn1.OpenType)mComponents[1];
  }

  public void setContent(com.obvivia.asn1.OpenType content) {
    mComponents[1] = content;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.cms.ContentType();
    mComponents[1] = new com.obvivia.asn1.OpenType();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata declares outer tag 16, the universal SEQUENCE tag, and a decoder for each
   * position: tag 6, the OBJECT IDENTIFIER tag, starts field 0, and 32768 starts the content
   * field. That field lists only that one tag because contentType decides its inner type.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "ContentInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentInfo"),
    new com.obvivia.metadata.QName("CMS", "ContentInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "ContentType")), "contentType", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(new short[] {(short)32768}, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, null, null)), "content", 1, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 1)})}), 0, null, null);
}
