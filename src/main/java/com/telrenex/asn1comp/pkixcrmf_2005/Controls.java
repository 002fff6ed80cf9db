/*
 * Holds an ordered list of AttributeTypeAndValue elements as an ASN.1 SEQUENCE OF. Every list
 * operation is passed to the inherited SequenceOf methods, and createInstance supplies empty
 * elements of the one permitted type.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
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

public class Controls extends SequenceOf {

  /**
   * Metadata shared by all instances: tag 16, a size rule of at least one element with no upper
   * limit, and an element type named by QName instead of inlined.
   */
  public final static ContainerInfo c_typeinfo =
    new ContainerInfo(
      new Tags(
        new short[] {16},
        new XTags(
          0,
          null,
          "Controls",
          null)
      ),
      new QName("com.telrenex.asn1comp.pkixcrmf_2005", "Controls"),
      new QName("PKIXCRMF-2005", "Controls"),
      18,
      new SizeConstraint(
        new ValueRangeConstraint(
          new AbstractBounds(
            new INTEGER(1),
            null,
            0
          )
        )
      ),
      new Bounds(
        new Long(1L),
        null
      ),
      new TypeInfoRef(
        new QName("com.telrenex.asn1comp.pkix1explicit88", "AttributeTypeAndValue")
      )
    );

  public Controls() {}

  public Controls(AttributeTypeAndValue[] arrayOfFields) {
    super(arrayOfFields);
  }

  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }

  /**
   * Synchronized on this instance, as are get, insert, remove and set, so these calls on one
   * Controls run one at a time.
   */
  public synchronized void add(AttributeTypeAndValue theAttributeTypeAndValue) {
    super.addElement(theAttributeTypeAndValue);
  }

  /**
   * Returns a new empty AttributeTypeAndValue on every call, since the list has a single element
   * type.
   */
  public AbstractData createInstance() {
    return new AttributeTypeAndValue();
  }

  /**
   * Casts the element stored at index back to AttributeTypeAndValue; range checking is left to
   * getElement.
   */
  public synchronized AttributeTypeAndValue get(int index) {
    return (AttributeTypeAndValue)super.getElement(index);
  }

  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }

  public synchronized void insert(AttributeTypeAndValue theAttributeTypeAndValue, int index) {
    super.insertElement(theAttributeTypeAndValue, index);
  }

  public synchronized void remove(AttributeTypeAndValue theAttributeTypeAndValue) {
    super.removeElement(theAttributeTypeAndValue);
  }

  public synchronized void set(AttributeTypeAndValue theAttributeTypeAndValue, int index) {
    super.setElement(theAttributeTypeAndValue, index);
  }
}
