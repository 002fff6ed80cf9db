package com.telrenex.asn1comp.cms;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 * SET OF CertificateChoices under universal tag 17. Unlike AuthAttributes it has no size
 * constraint, so its type info allows an empty set.
 */
public class CertificateSet extends SetOf {

  /**
   * Static constant CertificateSet typeinfo object, ContainerInfo
   */
  public static final ContainerInfo c_typeinfo = 
    new ContainerInfo(
      new Tags(new short[] {17}, new XTags(0, null, "CertificateSet", null)),
      new QName("com.telrenex.asn1comp.cms", "CertificateSet"),
      new QName("CMS", "CertificateSet"),
      18,
      null,
      null,
      new TypeInfoRef(new QName("com.telrenex.asn1comp.cms", "CertificateChoices"))
    );

  /**
   * Returns the CertificateSet type info object.
   * @return ContainerInfo
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Constructs a new, uninitialized object of type CertificateSet.
   */
  public CertificateSet() {}

  /**
   * Constructs a new object of type CertificateSet with the specified array of elements.
   * @param elmnts
   * 	CertificateChoices[]
   */
  public CertificateSet(CertificateChoices[] elmnts) {
    super(elmnts);
  }

  /**
   * Adds the specified element to the vector.
   * @param item CertificateChoices
   */
  public synchronized void add(CertificateChoices item) {
    // Synchronized on this instance, like the other element methods; a series of calls still needs
    // the caller's own lock.
    super.addElement(item);
  }

  /**
   * Create a new CertificateChoices object.
   * @return AbstractData
   */
  public AbstractData createInstance() {
    // Must match the element type referenced in c_typeinfo.
    return new CertificateChoices();
  }

  /**
   * Returns the element at the specified position in the vector.
   * @param position the index of the element.
   * @return CertificateChoices
   */
  public synchronized CertificateChoices get(int position) {
    // The cast holds as long as elements come in only through the typed add, insert and set.
    return (CertificateChoices)super.getElement(position);
  }

  /**
   * Returns the <code>TypeInfo</code> object for this type.
   * @return TypeInfo
   */
  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Inserts the specified element into the vector at the specified position.
   * @param item CertificateChoices
   * @param position the index at which the value is to be inserted.
   */
  public synchronized void insert(CertificateChoices item, int position) {
    super.insertElement(item, position);
  }

  /**
   * Removes the first occurrence of the specified element in the vector.
   * @param item CertificateChoices
   */
  public synchronized void remove(CertificateChoices item) {
    // Removes only the first match, so any duplicates stay.
    super.removeElement(item);
  }

  /**
   * Replaces the element at the specified position in the vector with the specified element.
   * @param item CertificateChoices
   * @param position the index at which the value is to be set.
   */
  public synchronized void set(CertificateChoices item, int position) {
    super.setElement(item, position);
  }
}
