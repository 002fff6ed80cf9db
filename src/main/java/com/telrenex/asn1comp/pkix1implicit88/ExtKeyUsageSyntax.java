/*
 * Models an ordered list of KeyPurposeId elements on top of SequenceOf and adds typed,
 * synchronized wrappers around its element methods. c_typeinfo declares the element type and a
 * size constraint with lower bound 1 and no upper bound, so a valid value holds at least one
 * element. The type reports itself as a PDU.
 */
package com.telrenex.asn1comp.pkix1implicit88;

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

public class ExtKeyUsageSyntax extends SequenceOf {
  /**
   * Default Constructor
   */
  public ExtKeyUsageSyntax() {
  }


  /**
   * Constructor taking an array of values
   */
  public ExtKeyUsageSyntax(KeyPurposeId[] elements) {
    super(elements);
  }


  /**
   * Return the type information for this class.
   *
   * @return TypeInfo object for this class.
   */
  public static TypeInfo getStaticTypeInfo() {
    return c_typeinfo;
  }


  public static final ContainerInfo c_typeinfo = new ContainerInfo(
    new Tags(new short[]{16},
             new XTags(0, null, "ExtKeyUsageSyntax", null)),
    new QName("com.telrenex.asn1comp.pkix1implicit88", "ExtKeyUsageSyntax"),
    new QName("PKIX1Implicit88", "ExtKeyUsageSyntax"),
    18,//component tagging mode for this type
    new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
    new Bounds(new Long(1), null),
    new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88", "KeyPurposeId")));


  /**
   * Supplies a new empty element of the KeyPurposeId type declared in c_typeinfo.
   */
  public AbstractData createInstance() {
    return new KeyPurposeId();
  }


  public TypeInfo getTypeInfo() {
    return c_typeinfo;
  }



	/**
	 * Constant true, which flags this type as a PDU.
	 */
	public boolean isPDU() {
		return true;
	}


  /**
   * Each wrapper below is synchronized on this instance. It narrows the argument or result to
   * KeyPurposeId and then delegates to the inherited element method.
   */
  public synchronized void add(KeyPurposeId element) {
    super.addElement(element);
  }


  public synchronized void insert(KeyPurposeId element, int index) {
    super.insertElement(element, index);
  }


  public synchronized void remove(KeyPurposeId element) {
    super.removeElement(element);
  }


  /**
   * Casts the stored element to KeyPurposeId.
   */
  public synchronized KeyPurposeId get(int index) {
    return (KeyPurposeId)super.getElement(index);
  }


  public synchronized void set(KeyPurposeId element, int index) {
    super.setElement(element, index);
  }

}
