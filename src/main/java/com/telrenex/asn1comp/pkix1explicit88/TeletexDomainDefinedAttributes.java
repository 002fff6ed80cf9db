/*
 * An ordered collection of TeletexDomainDefinedAttribute elements built on the runtime's
 * SequenceOf. Typed wrappers forward to the base element operations, casting on read, and each
 * wrapper is synchronized on the collection instance. Static metadata gives the collection tag 16
 * and a size range of 1 to 4 elements.
 */
package com.telrenex.asn1comp.pkix1explicit88;

import com.obvivia.asn1.AbstractData;
import com.obvivia.metadata.TypeInfo;

public class TeletexDomainDefinedAttributes extends com.obvivia.asn1.SequenceOf {


public TeletexDomainDefinedAttributes(TeletexDomainDefinedAttribute [] _elements) {
	super(_elements);
}

public TeletexDomainDefinedAttributes() {
	super();
}

/**
 * TeletexDomainDefinedAttributes: Is this type a PDU type?
 */
public boolean isPDU()
{
	return true;
}

/**
 * TeletexDomainDefinedAttributes: Creates a new complex object.
 */
public AbstractData createInstance()
{
	// Element factory: returns a new, empty TeletexDomainDefinedAttribute whose two slots are
	// null.
	return new TeletexDomainDefinedAttribute();
}

/**
 * TeletexDomainDefinedAttributes: Get an element in the collection.
 */
public synchronized TeletexDomainDefinedAttribute get(int index)
{
	// Holds this collection's lock while reading, so it does not interleave with the other
	// synchronized wrappers on the same instance; the result is cast to the element type.
	return (TeletexDomainDefinedAttribute) super.getElement(index);
}

/**
 * TeletexDomainDefinedAttributes: Insert an element in the collection.
 */
public synchronized void insert(TeletexDomainDefinedAttribute element, int index)
{
	// Forwards the element and position to the base class unchanged; any bounds handling happens
	// there.
	super.insertElement(element, index);
}

/**
 * TeletexDomainDefinedAttributes: Removes an element from the collection.
 */
public synchronized void remove(TeletexDomainDefinedAttribute element)
{
	super.removeElement(element);
}

/**
 * TeletexDomainDefinedAttributes: Adds an element to the collection.
 */
public synchronized void add(TeletexDomainDefinedAttribute element)
{
	super.addElement(element);
}

/**
 * TeletexDomainDefinedAttributes: Set the value of an element in the collection.
 */
public synchronized void set(TeletexDomainDefinedAttribute element, int index)
{
	super.setElement(element, index);
}


	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}


public static final com.obvivia.metadata.ContainerInfo c_typeinfo;
	static {

		com.obvivia.metadata.SizeConstraint mdata_root_sc;
		{
			com.obvivia.metadata.ValueRangeConstraint mdata_root_sc_vr;
			{
				com.obvivia.metadata.AbstractBounds mdata_root_sc_vr_b;
				// Element count 1 to 4: an empty list and a fifth attribute both fall outside this
				// range, which Bounds(1, 4) below repeats.
				mdata_root_sc_vr_b = new com.obvivia.metadata.AbstractBounds(new com.obvivia.asn1.INTEGER(1), new com.obvivia.asn1.INTEGER(4), 0);
				mdata_root_sc_vr = new com.obvivia.metadata.ValueRangeConstraint(mdata_root_sc_vr_b);
			}
			mdata_root_sc = new com.obvivia.metadata.SizeConstraint(mdata_root_sc_vr);
		}
		// The element type is referred to by name as TeletexDomainDefinedAttribute rather than
		// built inline.
		c_typeinfo = new com.obvivia.metadata.ContainerInfo(
			new com.obvivia.metadata.Tags(
				new short[] { (short)16 },
				new com.obvivia.metadata.XTags(0, null, "TeletexDomainDefinedAttributes", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexDomainDefinedAttributes"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "TeletexDomainDefinedAttributes"),
			18,
			mdata_root_sc,
			new com.obvivia.metadata.Bounds(1L, 4L),
			new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "TeletexDomainDefinedAttribute")));
	}
}
