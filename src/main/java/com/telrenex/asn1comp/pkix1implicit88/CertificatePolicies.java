/*
 * Holds an ordered list of PolicyInformation elements as an ASN.1 SEQUENCE OF. The typed add, get,
 * insert, remove and set methods only cast to or from PolicyInformation and delegate to the
 * SequenceOf base class, which owns the element storage. Those wrappers are synchronized on the
 * instance, so calls through them on one object do not interleave. The static c_typeinfo describes
 * the type to the runtime: its tag, its Java and module names, a size bound and the element type.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class CertificatePolicies extends com.obvivia.asn1.SequenceOf {
  public CertificatePolicies() {
    super();
  }

  public CertificatePolicies(
    com.telrenex.asn1comp.pkix1implicit88.PolicyInformation[] initArray
  ) {
    super(initArray);
  }

  public synchronized void add(com.telrenex.asn1comp.pkix1implicit88.PolicyInformation obj) {
    super.addElement(obj);
  }

  /**
   * Returns a new empty PolicyInformation on every call; it is the only element type this list
   * creates.
   */
  public com.obvivia.asn1.AbstractData createInstance() {
    return new com.telrenex.asn1comp.pkix1implicit88.PolicyInformation();
  }

  /**
   * The cast throws ClassCastException if the element stored at index is not a PolicyInformation.
   */
  public synchronized com.telrenex.asn1comp.pkix1implicit88.PolicyInformation get(int index) {
    return (com.telrenex.asn1comp.pkix1implicit88.PolicyInformation)super.getElement(index);
  }

  public synchronized void insert(
    com.telrenex.asn1comp.pkix1implicit88.PolicyInformation obj,
    int index
  ) {
    super.insertElement(obj,index);
  }

  public boolean isPDU() {
    return true;
  }

  public synchronized void remove(com.telrenex.asn1comp.pkix1implicit88.PolicyInformation obj) {
    super.removeElement(obj);
  }

  public synchronized void set(
    com.telrenex.asn1comp.pkix1implicit88.PolicyInformation obj,
    int index
  ) {
    super.setElement(obj,index);
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
   return c_typeinfo;
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
   return c_typeinfo;
  }

  /**
   * The size constraint has a lower bound of 1 and a null upper bound, repeated as Bounds(1,
   * null), so a list needs at least one element and has no maximum; the TypeInfoRef names
   * PolicyInformation as the element type.
   */
  public static final com.obvivia.metadata.ContainerInfo c_typeinfo =
   new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(
   new short[] {
    (short)16},
   new com.obvivia.metadata.XTags(0,null,
   "CertificatePolicies",
   null)),
   new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88",
   "CertificatePolicies"),
   new com.obvivia.metadata.QName("PKIX1Implicit88",
   "CertificatePolicies"), 18,
   new com.obvivia.metadata.SizeConstraint(
   new com.obvivia.metadata.ValueRangeConstraint(
   new com.obvivia.metadata.AbstractBounds(
   new com.obvivia.asn1.INTEGER(1),
   null, 0))), new com.obvivia.metadata.Bounds(
   new Long(
   1L), null),
   new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName(
   "com.telrenex.asn1comp.pkix1implicit88",
   "PolicyInformation")));

}
