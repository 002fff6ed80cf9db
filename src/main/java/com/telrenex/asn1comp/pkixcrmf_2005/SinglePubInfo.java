/*
 * Describes one publication request in two slots: a mandatory INTEGER pubMethod in slot 0 and an
 * optional GeneralName pubLocation in slot 1. The constructors and setPubMethod accept any INTEGER
 * without comparing it to the named values 0 to 3. The accessors, createInstance, initComponents
 * and c_typeinfo all address the same two indices.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

/**
 * SinglePubInfo ::= SEQUENCE { pubMethod INTEGER { dontCare (0), x500 (1), web (2), ldap (3) },
 * pubLocation GeneralName OPTIONAL }.
 */
public class SinglePubInfo extends com.obvivia.asn1.Sequence {
  public SinglePubInfo() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  /**
   * Stores both arguments as passed, so a null pubLocation leaves slot 1 null.
   */
  public SinglePubInfo(
    com.obvivia.asn1.INTEGER pubMethod,
    com.telrenex.asn1comp.pkix1implicit88.GeneralName pubLocation
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setPubMethod(pubMethod);
    setPubLocation(pubLocation);
  }

  /**
   * Sets only pubMethod and leaves the optional slot 1 null.
   */
  public SinglePubInfo(
    com.obvivia.asn1.INTEGER pubMethod
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setPubMethod(pubMethod);
  }

  /**
   * Returns an empty object for slot 0 or 1; any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.obvivia.asn1.INTEGER();
      case 1:
        return new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.obvivia.asn1.INTEGER getPubMethod() {
    return (com.obvivia.asn1.INTEGER)mComponents[0];
  }

  public void setPubMethod(com.obvivia.asn1.INTEGER pubMethod) {
    mComponents[0] = pubMethod;
  }

  public com.telrenex.asn1comp.pkix1implicit88.GeneralName getPubLocation() {
    return (com.telrenex.asn1comp.pkix1implicit88.GeneralName)mComponents[1];
  }

  public void setPubLocation(com.telrenex.asn1comp.pkix1implicit88.GeneralName pubLocation) {
    mComponents[1] = pubLocation;
  }

  public boolean hasPubLocation() {
    return componentIsPresent(1);
  }

  /**
   * Only pubLocation can be deleted; pubMethod has no has or delete method because it is
   * mandatory.
   */
  public void deletePubLocation() {
    setComponentAbsent(1);
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    // The optional slot 1 also gets an empty GeneralName, and earlier values in both slots are
    // dropped.
    mComponents[0] = new com.obvivia.asn1.INTEGER();
    mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
  }

  /**
   * pubMethod uses the universal INTEGER tag 2. pubLocation is untagged, so the decoder for
   * position 1 lists nine tags, 32768 through 32776, and every one of them leads to slot 1.
   */
  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * After pubMethod, any of those nine tags starts pubLocation; for example, 32774 leads to slot 1
   * just as 32768 does.
   */
  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * One tag decoder per position: each lists the tags that may start the component found there,
   * up to and including the next mandatory one.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "SinglePubInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "SinglePubInfo"),
    new com.obvivia.metadata.QName("PKIXCRMF-2005", "SinglePubInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")), "pubMethod", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "pubLocation", 1, 3, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)2, 0)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)32768, 1), new com.obvivia.metadata.TagDecoderElement((short)32769, 1), new com.obvivia.metadata.TagDecoderElement((short)32770, 1), new com.obvivia.metadata.TagDecoderElement((short)32771, 1), new com.obvivia.metadata.TagDecoderElement((short)32772, 1), new com.obvivia.metadata.TagDecoderElement((short)32773, 1), new com.obvivia.metadata.TagDecoderElement((short)32774, 1), new com.obvivia.metadata.TagDecoderElement((short)32775, 1), new com.obvivia.metadata.TagDecoderElement((short)32776, 1)})}), 0, null, null);
}
