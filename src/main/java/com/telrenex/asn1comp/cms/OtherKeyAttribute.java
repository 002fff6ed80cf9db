/*
 * Models a two-component SEQUENCE, an ObjectIdentifier at index 0 and an optional OpenType at
 * index 1, kept in the inherited mComponents array. Constructors size the array to 2 and fill it
 * through the setters. createInstance and initComponents supply empty components by index, and the
 * static c_typeinfo describes the same two fields as metadata. Indices 0 and 1 must mean the same
 * component in all of these places, so adding or reordering a field means changing every one of
 * them.
 */
package com.telrenex.asn1comp.cms;

/**
 * OtherKeyAttribute ::= SEQUENCE { keyAttrId OBJECT IDENTIFIER, keyAttr ANY DEFINED BY keyAttrId OPTIONAL }.
 */
public class OtherKeyAttribute extends com.obvivia.asn1.Sequence {
  public OtherKeyAttribute() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  public OtherKeyAttribute(
    com.obvivia.asn1.ObjectIdentifier keyAttrId,
    com.obvivia.asn1.OpenType keyAttr
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setKeyAttrId(keyAttrId);
    setKeyAttr(keyAttr);
  }

  /**
   * Leaves slot 1 null, so the optional keyAttr starts unset; setKeyAttr can fill it later.
   */
  public OtherKeyAttribute(
    com.obvivia.asn1.ObjectIdentifier keyAttrId
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setKeyAttrId(keyAttrId);
  }

  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.obvivia.asn1.ObjectIdentifier();
      case 1:
        return new com.obvivia.asn1.OpenType();
      default:
        // Only indices 0 and 1 exist, so any other index throws instead of returning null.
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.obvivia.asn1.ObjectIdentifier getKeyAttrId() {
    // The cast holds when slot 0 came from setKeyAttrId or createInstance(0), which both give an
    // ObjectIdentifier; after the no-arg constructor alone it returns null.
    return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
  }

  public void setKeyAttrId(com.obvivia.asn1.ObjectIdentifier keyAttrId) {
    mComponents[0] = keyAttrId;
  }

  public com.obvivia.asn1.OpenType getKeyAttr() {
    return (com.obvivia.asn1.OpenType)mComponents[1];
  }

  public void setKeyAttr(com.obvivia.asn1.OpenType keyAttr) {
    mComponents[1] = keyAttr;
  }

  public boolean hasKeyAttr() {
    // The base class decides whether slot 1 is present; deleteKeyAttr is the matching way to mark
    // it absent.
    return componentIsPresent(1);
  }

  public void deleteKeyAttr() {
    setComponentAbsent(1);
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
    // Slot 1 is replaced too, so the optional keyAttr is no longer null after this call.
    mComponents[1] = new com.obvivia.asn1.OpenType();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "OtherKeyAttribute", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OtherKeyAttribute"),
    new com.obvivia.metadata.QName("CMS", "OtherKeyAttribute"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")), "keyAttrId", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, null, null)), "keyAttr", 1, 3, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
    null}), 0, null, null);
}
