/*
 * Holds an ASN.1 SEQUENCE OF OrganizationalUnitName elements, whose metadata allows 1 to 4
 * elements under universal tag 16. The typed add, get, insert, remove and set wrappers cast to or
 * from the element class and forward to SequenceOf. createInstance supplies a fresh element.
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

public class OrganizationalUnitNames extends SequenceOf {

	/**
	 * The element type is referenced by its qualified name rather than by a TypeInfo object. The 1
	 * to 4 size bound lives only in this metadata and is not checked by add or insert here.
	 */
	public static final ContainerInfo c_typeinfo = new ContainerInfo(new Tags(new short[] {16}, new XTags(0, null, "OrganizationalUnitNames", null)), new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitNames"), new QName("PKIX1Explicit88", "OrganizationalUnitNames"), 18, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(4), 0))), new Bounds(new Long(1), new Long(4)), new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88", "OrganizationalUnitName")));

	public OrganizationalUnitNames() {
	}

	public OrganizationalUnitNames(OrganizationalUnitName[] value) {
		super(value);
	}

	public static TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * The mutators and get are synchronized on this list, so calls from several threads are
	 * serialized per instance.
	 */
	public synchronized void add(OrganizationalUnitName o) {
		super.addElement(o);
	}
	
	public AbstractData createInstance() {
		return new OrganizationalUnitName();
	}

	public synchronized OrganizationalUnitName get(int i) {
		return (OrganizationalUnitName)super.getElement(i);
	}

	public TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	
	public synchronized void insert(OrganizationalUnitName o, int i) {
		super.insertElement(o, i);
	}
	
	public synchronized void remove(OrganizationalUnitName o) {
		super.removeElement(o);
	}
	
	public synchronized void set(OrganizationalUnitName o, int i) {
		super.setElement(o, i);
	}
	
}
