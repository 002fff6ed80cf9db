/*
 * Holds a SET OF (universal tag 17) whose elements are Attribute_1 values from the pkix1explicit88
 * package. The typed add, insert, set, get and remove wrappers each delegate to the inherited
 * element methods, and createInstance supplies an empty element.
 */
package com.telrenex.asn1comp.pkcs_8;

public class Attributes
	extends com.obvivia.asn1.SetOf
{
	public final static com.obvivia.metadata.ContainerInfo c_typeinfo = 
	new com.obvivia.metadata.ContainerInfo(
									new com.obvivia.metadata.Tags (new short[] {17},
													new com.obvivia.metadata.XTags (0, null, "Attributes", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "Attributes"), new com.obvivia.metadata.QName("PKCS-8", "Attributes"), 18, null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Attribute_1")));


	public Attributes (){}

	public Attributes (com.telrenex.asn1comp.pkix1explicit88.Attribute_1[] elements)
	{
		super (elements);
	}

	/**
	 * Each wrapper is synchronized on this set, so two calls through the wrappers never run at the
	 * same time on one instance.
	 */
	public synchronized void add (com.telrenex.asn1comp.pkix1explicit88.Attribute_1 element)
	{
		super.addElement (element);
	}

	public synchronized void insert (com.telrenex.asn1comp.pkix1explicit88.Attribute_1 element, int index)
	{
		super.insertElement (element, index);
	}

	public synchronized void set (com.telrenex.asn1comp.pkix1explicit88.Attribute_1 element, int index)
	{
		super.setElement (element, index);
	}

	public synchronized com.telrenex.asn1comp.pkix1explicit88.Attribute_1 get (int index)
	{
		return (com.telrenex.asn1comp.pkix1explicit88.Attribute_1)super.getElement (index);
	}

	public synchronized void remove (com.telrenex.asn1comp.pkix1explicit88.Attribute_1 element)
	{
		super.removeElement (element);
	}

	/**
	 * Takes no index, unlike the sequence classes, because every element of the set has the same
	 * type.
	 */
	public com.obvivia.asn1.AbstractData createInstance ()
	{
		return new com.telrenex.asn1comp.pkix1explicit88.Attribute_1();
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

}
