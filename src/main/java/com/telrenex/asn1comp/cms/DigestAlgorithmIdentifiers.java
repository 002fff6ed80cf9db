/*
 * Keeps a SET OF DigestAlgorithmIdentifier on top of the inherited SetOf. The typed add, get,
 * insert and set methods hold this object's lock while they pass values to, or cast values from,
 * the untyped element methods. createInstance supplies empty elements, and c_typeinfo ties the SET
 * tag 17 to the element type.
 */
package com.telrenex.asn1comp.cms;

/**
 * DigestAlgorithmIdentifiers ::= SET OF DigestAlgorithmIdentifier
 */
public class DigestAlgorithmIdentifiers extends com.obvivia.asn1.SetOf {
  public DigestAlgorithmIdentifiers() {
  }

  public DigestAlgorithmIdentifiers(com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier[] initialValue) {
    super(initialValue);
  }

  public synchronized void add(com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier value) {
    super.addElement(value);
  }

  public synchronized com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier get(int index) {
    return (com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier)super.getElement(index);
  }

  /**
   * Note the argument order, value first and then index, which set shares.
   */
  public synchronized void insert(com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier value, int index) {
    super.insertElement(value, index);
  }

  public synchronized void set(com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier value, int index) {
    super.setElement(value, index);
  }

  /**
   * Takes no index, unlike the Sequence classes, because every element has the same type.
   */
  public com.obvivia.asn1.AbstractData createInstance() {
    return new com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier();
  }

  public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  public com.obvivia.metadata.TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * The element metadata is found through DigestAlgorithmIdentifier's qualified name rather than
   * held directly.
   */
  public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
    new com.obvivia.metadata.Tags(new short[] {(short)17}, new com.obvivia.metadata.XTags(0, null, "DigestAlgorithmIdentifiers", null)),
    new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifiers"),
    new com.obvivia.metadata.QName("CMS", "DigestAlgorithmIdentifiers"), 18, null, null,
    new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.cms", "DigestAlgorithmIdentifier")));
}
