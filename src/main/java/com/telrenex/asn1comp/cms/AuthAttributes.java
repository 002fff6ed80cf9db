package com.telrenex.asn1comp.cms;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SetOf;
import com.obvivia.metadata.AbstractBounds;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SizeConstraint;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.ValueRangeConstraint;
import com.obvivia.metadata.XTags;

/**
 * Generated SET OF Attribute_1 under universal tag 17, with a SIZE lower bound of 1 and no upper
 * bound, so an empty set does not meet it. AuthenticatedData keeps its own copy of this type info
 * under a different tag, so a change here must be made there too.
 */
public class AuthAttributes extends SetOf {

  /**
   * Static constant AuthAttributes typeinfo object, ContainerInfo
   */
  public static final ContainerInfo c_typeinfo = 
    new ContainerInfo(
      new Tags(new short[] {17}, new XTags(0, null, "AuthAttributes", null)),
      new QName("com.telrenex.asn1comp.cms", "AuthAttributes"),
      new QName("CMS", "AuthAttributes"),
      18,
      new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
      new Bounds(new Long(1), null),
      new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1"))
    );

  /**
   * Returns the AuthAttributes type info object.
   * @return ContainerInfo
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Constructs a new, uninitialized object of type AuthAttributes.
   */
  public AuthAttributes() {}

  /**
   * Constructs a new object of type AuthAttributes with the specified array of elements.
   * @param elmnts
   * 	Attribute_1[]
   */
  public AuthAttributes(Attribute_1[] elmnts) {
    super(elmnts);
  }

  /**
   * Adds the specified element to the vector.
   * @param item Attribute_1
   */
  public synchronized void add(Attribute_1 item) {
    // Synchronized on this instance, like get, insert, remove and set, so single calls from
    // different threads do not interleave. A series of calls still needs the caller's own lock.
    super.addElement(item);
  }

  /**
   * Create a new Attribute_1 object.
   * @return AbstractData
   */
  public AbstractData createInstance() {
    // Must build the element type named in c_typeinfo's element reference, or the object and its
    // metadata disagree.
    return new Attribute_1();
  }

  /**
   * Returns the element at the specified position in the vector.
   * @param position the index of the element.
   * @return Attribute_1
   */
  public synchronized Attribute_1 get(int position) {
    // The cast relies on every element being an Attribute_1, which the typed add, insert and set
    // keep true.
    return (Attribute_1)super.getElement(position);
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
   * @param item Attribute_1
   * @param position the index at which the value is to be inserted.
   */
  public synchronized void insert(Attribute_1 item, int position) {
    super.insertElement(item, position);
  }

  /**
   * Removes the first occurrence of the specified element in the vector.
   * @param item Attribute_1
   */
  public synchronized void remove(Attribute_1 item) {
    super.removeElement(item);
  }

  /**
   * Replaces the element at the specified position in the vector with the specified element.
   * @param item Attribute_1
   * @param position the index at which the value is to be set.
   */
  public synchronized void set(Attribute_1 item, int position) {
    super.setElement(item, position);
  }
}
