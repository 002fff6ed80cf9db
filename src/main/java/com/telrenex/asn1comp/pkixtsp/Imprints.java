/*
 * Holds a list of Imprint octet strings as the SEQUENCE type Imprints, whose metadata sets a size
 * lower bound of 1, no upper bound, and Imprint as the element type. The typed methods cast and
 * forward to SequenceOf, which owns the element storage. Unlike ExtHash and ExtMethod, it does not
 * override isPDU.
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

public class Imprints extends SequenceOf {
	// Constructors
	public Imprints() {
		super();
	}

	/**
	 * The array becomes the base class's initial element list; the minimum of one element is
	 * stated in the metadata, not checked here.
	 */
	public Imprints(Imprint[] sequenceOf) {
		super(sequenceOf);
	}

	// Metadata
	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] { 0x10 }, new XTags(0, null,
			"Imprints", null)), new QName("com.telrenex.asn1comp.pkixtsp", "Imprints"), new QName("PKIXTSP",
			"Imprints"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
			null, 0))), new Bounds(new Long(1), null), new TypeInfoRef(new QName(
			"com.telrenex.asn1comp.pkixtsp", "Imprint")));

	public static TypeInfo getStaticTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	public TypeInfo getTypeInfo() {
		return (TypeInfo) c_typeinfo;
	}

	/**
	 * Returns a fresh empty Imprint whenever the base class needs an element of this list's type.
	 */
	public AbstractData createInstance() {
		return new Imprint();
	}

	/**
	 * Synchronized on the list instance, as are insert, remove, get and set, so two threads cannot
	 * change the same list at once.
	 */
	public synchronized void add(Imprint elt) {
		super.addElement(elt);
	}

	public synchronized void insert(Imprint elt, int index) {
		super.insertElement(elt, index);
	}

	public synchronized void remove(Imprint elt) {
		super.removeElement(elt);
	}

	public synchronized Imprint get(int index) {
		return (Imprint) super.getElement(index);
	}

	public synchronized void set(Imprint elt, int index) {
		super.setElement(elt, index);
	}

}
