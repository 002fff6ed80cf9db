/*
 * Holds an ordered list of ObjectIdentifier values as an ASN.1 SEQUENCE OF. Typed wrappers sit
 * over the untyped element methods of SequenceOf. c_typeinfo describes the type to the metadata
 * layer and names ObjectIdentifier as the element type, which createInstance matches by returning
 * a fresh empty ObjectIdentifier.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class AttrSpec extends SequenceOf
{
	/** Static handle to metadata typeinfo object */
	public static final ContainerInfo c_typeinfo = new ContainerInfo(
		new Tags( new short[]{16},
				new XTags( 0, null, "AttrSpec", null)
				),
		new QName("com.telrenex.asn1comp.pkixattributecertificate","AttrSpec"),
		new QName("PKIXAttributeCertificate","AttrSpec"),
		18, null, null,
		new TypeInfoRef(new QName("com.obvivia.asn1","ObjectIdentifier"))
	);

	public AttrSpec()
	{
		super();
	}

	public AttrSpec(ObjectIdentifier[] data)
	{
		super(data);
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 * Each typed wrapper is synchronized on this instance, so calls through these wrappers on one
	 * list do not interleave.
	 */
	public synchronized void add(ObjectIdentifier data)
	{
		super.addElement(data);
	}

	public AbstractData createInstance()
	{
		return new ObjectIdentifier();
	}

	public synchronized ObjectIdentifier get(int index)
	{
		// The cast holds for elements added through this class, since its constructor and wrappers
		// accept only ObjectIdentifier.
		return (ObjectIdentifier)super.getElement(index);
	}

	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public synchronized void insert(ObjectIdentifier data, int index)
	{
		super.insertElement(data, index);
	}

	public synchronized void remove(ObjectIdentifier data)
	{
		super.removeElement(data);
	}

	public synchronized void set(ObjectIdentifier data, int index)
	{
		super.setElement(data, index);
	}

}
