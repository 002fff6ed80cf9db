/*
 * Models the PKIXCRMF-2005 Attributes type as a set-of collection whose elements are Attribute_1
 * values. The typed add, get, insert, remove and set methods forward to the inherited element
 * methods. createInstance and c_typeinfo tell the base class which element type to build and how
 * the collection is described.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;

@SuppressWarnings("serial")
public class Attributes extends com.obvivia.asn1.SetOf {

	//--------------------------------------------------------------------------
	public Attributes() {
		super();
	}
	//--------------------------------------------------------------------------
	public Attributes(Attribute_1[] data) {
		super(data);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		// Returns the same shared metadata object that getTypeInfo returns for each instance, so
		// class-level and instance-level lookups agree.
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public synchronized void add(Attribute_1 value) {
		super.addElement(value);
	}
	//--------------------------------------------------------------------------
	public com.obvivia.asn1.AbstractData createInstance() {
		// Supplies a fresh, empty Attribute_1 whenever the base collection needs a new element, so
		// this element type must stay in step with the TypeInfoRef in c_typeinfo.
		return new Attribute_1();
	}
	//--------------------------------------------------------------------------
	public synchronized Attribute_1 get(int arrayIndex) {
		// The cast assumes every stored element is an Attribute_1, which the typed add, insert and
		// set methods keep true; handling of an index out of range is left to getElement.
		return (Attribute_1)super.getElement(arrayIndex);
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public synchronized void insert(Attribute_1 value, int atIndex) {
		super.insertElement(value, atIndex);
	}
	//--------------------------------------------------------------------------
	public synchronized void remove(Attribute_1 value) {
		super.removeElement(value);
	}
	//--------------------------------------------------------------------------
	public synchronized void set(Attribute_1 value, int atIndex) {
		super.setElement(value, atIndex);
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(new com.obvivia.metadata.Tags(new short[] {17}, new com.obvivia.metadata.XTags(0, null, "Attributes", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "Attributes"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "Attributes"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")));
}
