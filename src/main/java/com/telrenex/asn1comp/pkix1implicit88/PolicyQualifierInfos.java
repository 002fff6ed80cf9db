/*
 * Typed list of PolicyQualifierInfo elements built on SequenceOf. The synchronized add, get,
 * insert and set wrap the untyped element methods, createInstance supplies empty elements, and
 * c_typeinfo records a minimum size of one.
 */
package com.telrenex.asn1comp.pkix1implicit88;

/**
 * policyQualifiers SEQUENCE SIZE (1..MAX) OF PolicyQualifierInfo
 */
public class PolicyQualifierInfos extends com.obvivia.asn1.SequenceOf {
  public PolicyQualifierInfos() {
  }

  public PolicyQualifierInfos(com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo[] initialValue) {
    super(initialValue);
  }

  /**
   * The four typed accessors lock on this list, so calls through them from different threads do
   * not overlap.
   */
  public synchronized void add(com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo value) {
    super.addElement(value);
  }

  public synchronized com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo get(int index) {
    return (com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo)super.getElement(index);
  }

  public synchronized void insert(com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo value, int index) {
    super.insertElement(value, index);
  }

  public synchronized void set(com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo value, int index) {
    super.setElement(value, index);
  }

  /**
   * Each new element is an empty PolicyQualifierInfo with both slots null.
   */
  public com.obvivia.asn1.AbstractData createInstance() {
    return new com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfo();
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The size constraint has a lower bound of 1 and no upper bound, matching SIZE (1..MAX); a list
   * with zero elements falls outside it.
   */
  public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)16}, new com.obvivia.metadata.XTags(0, null, "PolicyQualifierInfos", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyQualifierInfos"),
    new com.obvivia.metadata.QName("PKIX1Implicit88", "PolicyQualifierInfos"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(1L, null),
    new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "PolicyQualifierInfo")));
}
