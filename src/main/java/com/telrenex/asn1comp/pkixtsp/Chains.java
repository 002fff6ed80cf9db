/*
 * A SEQUENCE OF Chain built on the library SequenceOf. It adds typed, synchronized add, get,
 * insert, remove and set wrappers over the untyped element methods, plus a factory that creates
 * empty Chain elements. c_typeinfo records a size of at least 1 with no upper bound.
 */
package com.telrenex.asn1comp.pkixtsp;

public class Chains extends com.obvivia.asn1.SequenceOf {

  public Chains() {
  }

  public Chains(Chain [] value) {

    super(value);

  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {

    return c_typeinfo;

  }

  public synchronized void add(Chain element) {

    super.addElement(element);

  }

  public com.obvivia.asn1.AbstractData createInstance() {

    return new Chain();

  }

  /**
   * Locks on this, like the other wrappers, so calls through them do not interleave;
   * createInstance takes no lock.
   */
  public synchronized Chain get(int i) {

    return (Chain) super.getElement(i);

  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {

    return c_typeinfo;

  }

  public synchronized void insert(Chain element, int i) {

    super.insertElement(element, i);

  }

  public synchronized void remove(Chain element) {

    super.removeElement(element);

  }

  public synchronized void set(Chain element, int i) {

    super.setElement(element, i);

  }

  public static final com.obvivia.metadata.ContainerInfo c_typeinfo;

  static {

    c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[]{(short) 16}, new com.obvivia.metadata.XTags(0, null, "Chains", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chains"), new com.obvivia.metadata.QName("PKIXTSP", "Chains"), 18, new com.obvivia.metadata.SizeConstraint(new com.obvivia.metadata.ValueRangeConstraint(new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), null, 0))), new com.obvivia.metadata.Bounds(new java.lang.Long(1), null), new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixtsp", "Chain")));

  }

}
