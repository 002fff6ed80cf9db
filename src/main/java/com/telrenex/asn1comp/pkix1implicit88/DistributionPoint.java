/*
 * Models a three-field ASN.1 SEQUENCE made of a DistributionPointName, a ReasonFlags and a
 * GeneralNames, and each field can be marked absent. Values sit at fixed slots 0, 1 and 2 of the
 * base class's mComponents array. The get and set methods read and write a slot directly, while
 * the has and delete methods go through the base class's presence handling for the same index.
 * createInstance and initComponents build empty objects per slot. c_typeinfo describes the fields,
 * the named reason bits, and which tags may appear at each decoding position.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class DistributionPoint extends com.obvivia.asn1.Sequence {
  public DistributionPoint() {
    // Slots start null until the setters or initComponents fill them.
    mComponents = new com.obvivia.asn1.AbstractData[3];
  }

  public DistributionPoint(
    com.telrenex.asn1comp.pkix1implicit88.DistributionPointName distributionPoint,
    com.telrenex.asn1comp.pkix1implicit88.ReasonFlags reasons,
    com.telrenex.asn1comp.pkix1implicit88.GeneralNames cRLIssuer
  ) {
    // The array is allocated before the setters, which write into it directly; a null argument
    // leaves its slot null.
    mComponents = new com.obvivia.asn1.AbstractData[3];
    setDistributionPoint(distributionPoint);
    setReasons(reasons);
    setCRLIssuer(cRLIssuer);
  }

  /**
   * Indexes 0 to 2 select the slot's type, and any other index throws InternalError.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0: {
        return new com.telrenex.asn1comp.pkix1implicit88.DistributionPointName();
      }

      case 1: {
        return new com.telrenex.asn1comp.pkix1implicit88.ReasonFlags();
      }

      case 2: {
        return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
      }

      default: {
        throw new InternalError("AbstractCollection.createInstance()");
      }
    }
  }

  /**
   * Uses index 2, the slot shared with getCRLIssuer, setCRLIssuer and hasCRLIssuer. The three
   * delete methods differ only in the index they pass.
   */
  public void deleteCRLIssuer() {
   setComponentAbsent(2);
  }

  public void deleteDistributionPoint() {
   setComponentAbsent(0);
  }

  public void deleteReasons() {
   setComponentAbsent(1);
  }

  /**
   * Reads the slot without consulting presence, so the returned object alone does not show whether
   * the field is present; hasCRLIssuer does.
   */
  public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getCRLIssuer() {
    return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames)mComponents[2];
  }

  public com.telrenex.asn1comp.pkix1implicit88.DistributionPointName getDistributionPoint() {
    return (com.telrenex.asn1comp.pkix1implicit88.DistributionPointName)mComponents[0];
  }

  public com.telrenex.asn1comp.pkix1implicit88.ReasonFlags getReasons() {
    return (com.telrenex.asn1comp.pkix1implicit88.ReasonFlags)mComponents[1];
  }

  /**
   * Presence comes from the base class for index 2 and not from a null test on mComponents[2].
   */
  public boolean hasCRLIssuer() {
    return componentIsPresent(2);
  }

  public boolean hasDistributionPoint() {
    return componentIsPresent(0);
  }

  public boolean hasReasons() {
    return componentIsPresent(1);
  }

  /**
   * Fills every slot with a new empty object and replaces any existing values.
   */
  public void initComponents() {
    mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.DistributionPointName();
    mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.ReasonFlags();
    mComponents[2] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
  }

  /**
   * Only stores the reference; this method does not itself mark the component present or absent.
   */
  public void setCRLIssuer(com.telrenex.asn1comp.pkix1implicit88.GeneralNames cRLIssuer) {
    mComponents[2] = cRLIssuer;
  }

  public void setDistributionPoint(com.telrenex.asn1comp.pkix1implicit88.DistributionPointName distributionPoint) {
    mComponents[0] = distributionPoint;
  }

  public void setReasons(com.telrenex.asn1comp.pkix1implicit88.ReasonFlags reasons) {
    mComponents[1] = reasons;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
   return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
   return c_typeinfo;
  }

  /**
   * The three tag decoders shrink by position. At field 0 they accept tags 32768, 32769 and 32770,
   * at field 1 only 32769 and 32770, and at field 2 only 32770. Each decoder lists its own field's
   * tag and every later one, so a later field can be matched when earlier ones are left out. The
   * reasons field names nine bits, numbered 0 to 8, and cRLIssuer's GeneralNames needs at least
   * one element.
   */
  public static final com.obvivia.metadata.SequenceInfo c_typeinfo =
   new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(
   new short[] {
    (short)16},
   new com.obvivia.metadata.XTags(0,null,
   "DistributionPoint",
   null)),
   new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
   "DistributionPoint"),
   new com.obvivia.metadata.QName("PKIX1Implicit88",
   "DistributionPoint"), 18,
   null,
   new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ChoiceInfo(new com.obvivia.metadata.Tags(
     new short[] {
      (short)32768},
     new com.obvivia.metadata.XTags(0,null,
     "DistributionPointName",
     null)),
     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
     "DistributionPointName"),
     new com.obvivia.metadata.QName("PKIX1Implicit88",
     "DistributionPointName"), 18,
     null,
     new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName(
     "com.telrenex.asn1comp.pkix1implicit88",
     "DistributionPointName")),0,
     new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
      new com.obvivia.metadata.TagDecoderElement((short)32768,0),
      new com.obvivia.metadata.TagDecoderElement((short)32769,1)}),null)),
     "distributionPoint",0,3,null),
    new com.obvivia.metadata.SequenceFieldInfo(
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.BitStringInfo(new com.obvivia.metadata.Tags(
     new short[] {
      (short)32769},
     new com.obvivia.metadata.XTags(0,null,
     "ReasonFlags",
     null)),
     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
     "ReasonFlags"),
     new com.obvivia.metadata.QName("PKIX1Implicit88",
     "ReasonFlags"), 18,
     null,
     null,
     new com.obvivia.metadata.MemberList(new com.obvivia.metadata.MemberListElement[] {
      new com.obvivia.metadata.MemberListElement("unused",
       0L),
      new com.obvivia.metadata.MemberListElement("keyCompromise",
       1L),
      new com.obvivia.metadata.MemberListElement("cACompromise",
       2L),
      new com.obvivia.metadata.MemberListElement("affiliationChanged",
       3L),
      new com.obvivia.metadata.MemberListElement("superseded",
       4L),
      new com.obvivia.metadata.MemberListElement("cessationOfOperation",
       5L),
      new com.obvivia.metadata.MemberListElement("certificateHold",
       6L),
      new com.obvivia.metadata.MemberListElement("privilegeWithdrawn",
       7L),
      new com.obvivia.metadata.MemberListElement("aACompromise",
       8L)}))), "reasons",
     1,
     3,
     null),
    new com.obvivia.metadata.SequenceFieldInfo(
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(
     new short[] {
      (short)32770},
     new com.obvivia.metadata.XTags(0,null,
     "GeneralNames",
     null)),
     new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
     "GeneralNames"),
     new com.obvivia.metadata.QName("PKIX1Implicit88",
     "GeneralNames"), 18,
     new com.obvivia.metadata.SizeConstraint(
     new com.obvivia.metadata.ValueRangeConstraint(
     new com.obvivia.metadata.AbstractBounds(
     new com.obvivia.asn1.INTEGER(1),
     null, 0))), new com.obvivia.metadata.Bounds(
     new Long(
     1L), null),
     new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
     "com.telrenex.asn1comp.pkix1implicit88",
     "GeneralName")))), "cRLIssuer",
     2, 3,
     null)}), 0,
   new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
     new com.obvivia.metadata.TagDecoderElement(
      (short)32768, 0),
     new com.obvivia.metadata.TagDecoderElement(
      (short)32769, 1),
     new com.obvivia.metadata.TagDecoderElement(
      (short)32770, 2)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
     new com.obvivia.metadata.TagDecoderElement(
      (short)32769, 1),
     new com.obvivia.metadata.TagDecoderElement(
      (short)32770, 2)}),
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
     new com.obvivia.metadata.TagDecoderElement(
      (short)32770, 2)})}), 0, null, null);

}
