/*
 * Holds a policy qualifier in a two-slot component array: slot 0 holds the identifier, and slot 1
 * holds an open-type value tied to that identifier. The constructors size the array, and the typed
 * getters and setters read and write fixed slots. createInstance and c_typeinfo describe the same
 * two positions, so all of them must keep the same index order.
 */
package com.telrenex.asn1comp.pkix1implicit88;

/**
 * PolicyQualifierInfo ::= SEQUENCE { policyQualifierId PolicyQualifierId, qualifier ANY DEFINED BY
 * policyQualifierId }; PolicyQualifierId is an OBJECT IDENTIFIER.
 */
public class PolicyQualifierInfo extends com.obvivia.asn1.Sequence {
  /**
   * Allocates both slots but leaves them null; a getter called before a setter or initComponents
   * returns null.
   */
  public PolicyQualifierInfo() {
    mComponents = new com.obvivia.asn1.AbstractData[2];
  }

  /**
   * Stores both arguments by reference through the setters, so later changes to those objects show
   * through this sequence.
   */
  public PolicyQualifierInfo(
    com.obvivia.asn1.ObjectIdentifier policyQualifierId,
    com.obvivia.asn1.OpenType qualifier
  ) {
    mComponents = new com.obvivia.asn1.AbstractData[2];
    setPolicyQualifierId(policyQualifierId);
    setQualifier(qualifier);
  }

  /**
   * Index 0 yields an empty ObjectIdentifier and index 1 an empty OpenType. Any other index, for
   * example 2, throws InternalError, because the sequence has only two components.
   */
  public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
    switch (componentIndex) {
      case 0:
        return new com.obvivia.asn1.ObjectIdentifier();
      case 1:
        return new com.obvivia.asn1.OpenType();
      default:
        throw new InternalError("AbstractCollection.createInstance()");
    }
  }

  public com.obvivia.asn1.ObjectIdentifier getPolicyQualifierId() {
    return (com.obvivia.asn1.ObjectIdentifier)mComponents[0];
  }

  public void setPolicyQualifierId(com.obvivia.asn1.ObjectIdentifier policyQualifierId) {
    mComponents[0] = policyQualifierId;
  }

  public com.obvivia.asn1.OpenType getQualifier() {
    return (com.obvivia.asn1.OpenType)mComponents[1];
  }

  public void setQualifier(com.obvivia.asn1.OpenType qualifier) {
    mComponents[1] = qualifier;
  }

  /**
   * Replaces every component with a fresh, empty value.
   */
  public void initComponents() {
    mComponents[0] = new com.obvivia.asn1.ObjectIdentifier();
    mComponents[1] = new com.obvivia.asn1.OpenType();
  }

  /**
   * Both type-info methods return the same static c_typeinfo. Its tag decoder for position 0 lists
   * tag 6, and its entry for position 1 is null, in line with the open type's null tag list.
   */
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
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "PolicyQualifierInfo", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyQualifierInfo"),
    new com.obvivia.metadata.QName("PKIX1Implicit88", "PolicyQualifierInfo"), 18, null,
    new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")), "policyQualifierId", 0, 2, null),
    new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.OpenTypeInfo(new com.obvivia.metadata.Tags(null, new com.obvivia.metadata.XTags(0, null, "OPEN_TYPE", null)), new com.obvivia.metadata.QName("com.obvivia.asn1", "OpenType"), new com.obvivia.metadata.QName("builtin", "OpenType"), 18, null, null)), "qualifier", 1, 2, null)}), 0,
    new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
    new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short)6, 0)}),
    null}), 0, null, null);
}
