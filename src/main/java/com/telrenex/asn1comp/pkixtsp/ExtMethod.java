/*
 * Wraps a sequence of Method values as the PDU type ExtMethod, tagged 0x10 as a SEQUENCE. Its
 * metadata carries a size constraint with a lower bound of 1 and no upper bound, and names Method
 * as the element type. The typed add, insert, remove, get and set methods cast and delegate to the
 * SequenceOf base, which stores the elements.
 */
package com.telrenex.asn1comp.pkixtsp;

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

public class ExtMethod extends SequenceOf {
	// Constructors
	public ExtMethod() {
		super();
	}

	/**
	 * The array becomes the initial element list of the base class; no element count is checked at
	 * this point.
	 */
	public ExtMethod(Method[] sequenceOf) {
		super(sequenceOf);
	}

	// Metadata
	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] { 0x10 }, new XTags(0, null,
			"ExtMethod", null)), new QName("com.telrenex.asn1comp.pkixtsp", "ExtMethod"), new QName("PKIXTSP",
			"ExtMethod"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
			null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName(
			"com.telrenex.asn1comp.pkixtsp", "Method")));

	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public boolean isPDU() {
		return true;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	/**
	 * Gives the base class a fresh, empty Method each time it needs a new element of this list's
	 * type.
	 */
	public AbstractData createInstance() {
		return new Method();
	}

	/**
	 * Synchronized on this list, like the other accessors, so concurrent changes to one instance
	 * run one at a time.
	 */
	public synchronized void add(Method elt) {
		super.addElement(elt);
	}

	public synchronized void insert(Method elt, int index) {
		super.insertElement(elt, index);
	}

	public synchronized void remove(Method elt) {
		super.removeElement(elt);
	}

	public synchronized Method get(int index) {
		return (Method) super.getElement(index);
	}

	public synchronized void set(Method elt, int index) {
		super.setElement(elt, index);
	}
}
