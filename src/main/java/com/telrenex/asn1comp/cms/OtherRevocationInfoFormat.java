/*
 * Represents a SEQUENCE of two mandatory components, an ObjectIdentifier at index 0 and an
 * OpenType at index 1 of the inherited mComponents array. Values come in through the two-argument
 * constructor or the setters, or as empty objects from createInstance and initComponents. The
 * static c_typeinfo repeats this layout as metadata. Its tag decoder table maps tag 6, the
 * universal OBJECT IDENTIFIER tag, to component 0 at position 0 and holds null at position 1,
 * where the open type declares no tags.
 */
package com.telrenex.asn1comp.cms;

/**
 * OtherRevocationInfoFormat ::= SEQUENCE { otherRevInfoFormat OBJECT IDENTIFIER,
 * otherRevInfo ANY DEFINED BY otherRevInfoFormat }.
 */
public class OtherRevocationInfoFormat extends com.obvivia.asn1.Sequence {
  public OtherRevocationInfoFormat() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  /**
   * No null check is made; passing null leaves that slot null, just as the no-arg constructor
   * does.
   */
  public OtherRevocationInfoFormat(
    com.obvivia.asn1.ObjectIdentifier otherRevInfoFormat,
    com.obvivia.asn1.OpenType otherRevInfo
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setOtherRevInfoFormat(otherRevInfoFormat);
    setOtherRevInfo(otherRevInfo);
  }

  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.obvivia.asn1.ObjectIdentifier();
      case 1:
        return new com.obvivia.asn1.OpenType();
      default:
        // Thrown for any index other than 0 and 1, because mComponents has only two slots.
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.obvivia.asn1.ObjectIdentifier getOtherRevInfoFormat() {
    // Null until a setter, the two-argument constructor or initComponents has filled slot 0.
    return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
  }

  public void setOtherRevInfoFormat(com.obvivia.asn1.ObjectIdentifier otherRevInfoFormat) {
    mComponents[0] = otherRevInfoFormat;
  }

  public com.obvivia.asn1.OpenType getOtherRevInfo() {
    return (com.obvivia.asn1.OpenType)mComponents[1];
  }

  public void setOtherRevInfo(com.obvivia.asn1.OpenType otherRevInfo) {
    mComponents[1] = otherRevInfo;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
    mComponents[1] = new com.obvivia.asn1.OpenType();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    // Lets code reach the metadata without an instance; it is the same c_typeinfo that getTypeInfo
    // returns.
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "OtherRevocationInfoFormat", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OtherRevocationInfoFormat"),
    new com.obvivia.metadata.QName("CMS", "OtherRevocationInfoFormat"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")), "otherRevInfoFormat", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, null, null)), "otherRevInfo", 1, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
    null}), 0, null, null);
}
