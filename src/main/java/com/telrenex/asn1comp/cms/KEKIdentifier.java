/*
 * Holds a key-encryption-key identifier in the inherited mComponents array: a mandatory
 * octet-string key identifier in slot 0, an optional GeneralizedTime in slot 1 and an optional
 * OtherKeyAttribute in slot 2. The constructors fill all three slots or only the first. Each
 * optional slot has a has and a delete method backed by the inherited presence calls.
 * createInstance and initComponents build an empty value for each slot, and c_typeinfo supplies
 * the tags and decoders.
 */
package com.telrenex.asn1comp.cms;

/**
 * KEKIdentifier ::= SEQUENCE { keyIdentifier OCTET STRING, date GeneralizedTime OPTIONAL,
 * other OtherKeyAttribute OPTIONAL }.
 */
public class KEKIdentifier extends com.obvivia.asn1.Sequence {
  public KEKIdentifier() {
    mComponents = new com.obvivia.asn1.AbstractData[3];
  }

  /**
   * Stores all three arguments as given, so a caller with only one optional value still passes
   * null for the other.
   */
  public KEKIdentifier(
    com.obvivia.asn1.OctetString keyIdentifier,
    com.obvivia.asn1.GeneralizedTime date,
    com.telrenex.asn1comp.cms.OtherKeyAttribute other
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setKeyIdentifier(keyIdentifier);
    setDate(date);
    setOther(other);
  }

  /**
   * Leaves slots 1 and 2 at their default null.
   */
  public KEKIdentifier(
    com.obvivia.asn1.OctetString keyIdentifier
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setKeyIdentifier(keyIdentifier);
  }

  /**
   * Indices 0 to 2 match the slots and field positions; any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.obvivia.asn1.OctetString();
      case 1:
        return new com.obvivia.asn1.GeneralizedTime();
      case 2:
        return new com.telrenex.asn1comp.cms.OtherKeyAttribute();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.obvivia.asn1.OctetString getKeyIdentifier() {
    return (com.obvivia.asn1.OctetString)mComponents[0];
  }

  public void setKeyIdentifier(com.obvivia.asn1.OctetString keyIdentifier) {
    mComponents[0] = keyIdentifier;
  }

  public com.obvivia.asn1.GeneralizedTime getDate() {
    return (com.obvivia.asn1.GeneralizedTime)mComponents[1];
  }

  public void setDate(com.obvivia.asn1.GeneralizedTime date) {
    mComponents[1] = date;
  }

  public boolean hasDate() {
    return componentIsPresent(1);
  }

  /**
   * Does not touch slot 1 itself. Presence is tracked by the inherited setComponentAbsent and read
   * by hasDate, and deleteOther does the same for slot 2.
   */
  public void deleteDate() {
    setComponentAbsent(1);
  }

  public com.telrenex.asn1comp.cms.OtherKeyAttribute getOther() {
    return (com.telrenex.asn1comp.cms.OtherKeyAttribute)mComponents[2];
  }

  public void setOther(com.telrenex.asn1comp.cms.OtherKeyAttribute other) {
    mComponents[2] = other;
  }

  public boolean hasOther() {
    return componentIsPresent(2);
  }

  public void deleteOther() {
    setComponentAbsent(2);
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.OctetString();
    mComponents[1] = new com.obvivia.asn1.GeneralizedTime();
    mComponents[2] = new com.telrenex.asn1comp.cms.OtherKeyAttribute();
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The metadata gives keyIdentifier flag 2 and gives date and other flag 3, matching the OPTIONAL
   * markers. Because both trailing fields are optional, the decoder for position 1 accepts either
   * tag 24, the GeneralizedTime tag, for field 1 or tag 16 for field 2. For example, if the
   * element after the key identifier has tag 16, it decodes as other and date is left out.
   * Position 0 accepts only tag 4, and position 2 only tag 16.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "KEKIdentifier", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "KEKIdentifier"),
    new com.obvivia.metadata.QName("CMS", "KEKIdentifier"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString")), "keyIdentifier", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "GeneralizedTime")), "date", 1, 3, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "OtherKeyAttribute")), "other", 2, 3, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)4, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)24, 1), new com.obvivia.metadata.TagDecoderElement((short)16, 2)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)16, 2)})}), 0, null, null);
}
