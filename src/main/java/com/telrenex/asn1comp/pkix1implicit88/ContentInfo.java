/*
 * Models a two-field ASN.1 SEQUENCE that pairs a ContentType object identifier with an OpenType
 * holding the content. Both values sit at fixed slots of the base class's mComponents array, 0 for
 * the type and 1 for the content. The getters, setters, createInstance and initComponents all use
 * those indexes, and the field list and tag decoders in c_typeinfo use them too. Neither field has
 * a has or delete method.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class ContentInfo extends com.obvivia.asn1.Sequence {
  public ContentInfo() {
    // This constructor only sizes the array, so both slots stay null until initComponents or the
    // setters fill them.
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  public ContentInfo(
    com.telrenex.asn1comp.pkix1implicit88.ContentType contentType,
    com.obvivia.asn1.OpenType content
  ) {
    // The array must exist before the setters run, because each setter writes straight into a
    // slot.
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setContentType(contentType);
    setContent(content);
  }

  /**
   * Maps a slot index to a new empty object of that slot's type. Any index other than 0 or 1
   * throws InternalError rather than a bad-input exception.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0: {
        return new com.telrenex.asn1comp.pkix1implicit88.ContentType();
      }

      case 1: {
        return new com.obvivia.asn1.OpenType();
      }

      default: {
        throw new InternalError("AbstractCollection.createInstance()");
      }
    }
  }

  /**
   * The cast matches the type that createInstance and initComponents put in slot 1, and it fails
   * if another type was stored there.
   */
  public com.obvivia.asn1.OpenType getContent() {
    return (com.obvivia.asn1.OpenType)mComponents[1];
  }

  public com.telrenex.asn1comp.pkix1implicit88.ContentType getContentType() {
    return (com.telrenex.asn1comp.pkix1implicit88.ContentType)mComponents[0];
  }

  /**
   * Replaces both slots with fresh empty objects and drops any values set earlier.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.ContentType();
    mComponents[1] = new com.obvivia.asn1.OpenType();
  }

  /**
   * Stores the reference as given, so a null argument leaves slot 1 null.
   */
  public void setContent(com.obvivia.asn1.OpenType content) {
    mComponents[1] = content;
  }

  public void setContentType(com.telrenex.asn1comp.pkix1implicit88.ContentType contentType) {
    mComponents[0] = contentType;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
   return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
   return c_typeinfo;
  }

  /**
   * Field positions and decoders line up: the first tag decoder maps tag 6 to field 0,
   * contentType, and the second maps tag 32768 to field 1, content. Tag 32768 is the same tag
   * listed on the OpenType field's own description.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo =
   new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(
   new short[] {
    (short)16},
   new com.obvivia.metadata.XTags(0,null,
   "ContentInfo",
   null)),
   new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
   "ContentInfo"),
   new com.obvivia.metadata.QName("PKIX1Implicit88",
   "ContentInfo"), 18, null,
   new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
     "com.telrenex.asn1comp.pkix1implicit88",
     "ContentType")), "contentType", 0,
     2, null),
    new com.obvivia.metadata.SequenceFieldInfo(
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.TypeInfo(
     new com.obvivia.metadata.Tags(
     new short[] {
      (short)32768},
     new com.obvivia.metadata.XTags(0,null,
     "OPEN_TYPE",
     null)),
     new com.obvivia.metadata.QName("com.obvivia.asn1",
     "OpenType"),
     new com.obvivia.metadata.QName("builtin",
     "OpenType"), 18,
     null)), "content",
     1, 2,
     null)}), 0,
   new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
     new com.obvivia.metadata.TagDecoderElement(
      (short)6, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
     new com.obvivia.metadata.TagDecoderElement(
      (short)32768, 1)})}), 0, null, null);

}
