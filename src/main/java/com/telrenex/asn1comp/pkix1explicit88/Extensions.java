/*
 * Models an ASN.1 SEQUENCE OF Extension that needs at least one element, on top of the SequenceOf
 * base class. The typed add, get, insert, remove and set methods forward to the base element
 * methods, and get casts the result back to Extension. The static and instance type lookups both
 * return the same c_typeinfo.
 */
package com.telrenex.asn1comp.pkix1explicit88;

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

public class Extensions extends SequenceOf {
	/**
	 * Universal tag 16 is the ASN.1 SEQUENCE tag. The size constraint and Bounds set a lower bound
	 * of 1 and a null upper bound, so there is no fixed maximum but an empty list falls outside
	 * the constraint.
	 */
	public static final ContainerInfo c_typeinfo = new ContainerInfo(
		new Tags(new short[] { 16  },
			new XTags(0,
				null,
				"Extensions",
				null) ),
		new QName("com.telrenex.asn1comp.pkix1explicit88",
			"Extensions"),
		new QName("PKIX1Explicit88",
			"Extensions"),
		18,
		new SizeConstraint(
			new ValueRangeConstraint(
				new AbstractBounds(
					new INTEGER(1), null, 0 )) ),
	   	new Bounds(
			new Long(1),
			null ),
	  	new TypeInfoRef(
	  		new QName("com.telrenex.asn1comp.pkix1explicit88",
	  			"Extension")));

	public Extensions() {
	}

	public Extensions(Extension[] array) {
		super(array);
	}
	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	public synchronized void add(Extension value) {
		super.addElement(value);
	}

	/**
	 * Builds a fresh Extension, the element type named in c_typeinfo, not another Extensions list.
	 */
	public AbstractData createInstance() {
		return new Extension();
	}

	/**
	 * The cast assumes every stored element is an Extension, which the typed insertion methods and
	 * the array constructor supply.
	 */
	public synchronized Extension get(int index) {
		return (Extension) super.getElement (index);
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public synchronized void insert(Extension value, int index) {
		super.insertElement(value, index);
	}

	public synchronized void remove(Extension value) {
		super.removeElement(value);
	}

	public synchronized void set(Extension value, int index) {
		super.setElement(value, index);
	}

}
