package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 *	Contains a sequence of integers.
 *
 *	<p>ASN.1:
 *	<pre>
 *		POPODecKeyRespContent  ::=  SEQUENCE OF INTEGER
 *	</pre>
 */

public class POPODecKeyRespContent extends SequenceOf
{

	/**
	 *	Constructor. Empty.
	 */
	public POPODecKeyRespContent()
	{
		// c_typeinfo declares no size bounds here, so zero elements are within the metadata.
		super();
	}

	/**
	 *	Constructor. Fills from an array of existing elements.
	 *	@param array existing elements
	 */
	public POPODecKeyRespContent(INTEGER[] array)
	{
		super(array);
	}

	/**
	 *	Gets the TypeInfo for this container.
	 */
	public TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	 *	Add an element to the end of this collection.
	 *	@param element new element to add
	 */
	public synchronized void add(INTEGER element)
	{
		// The lock covers this call only; callers that combine several calls must hold it
		// themselves.
		super.addElement(element);
	}

	/**
	 *	Retrieves an element from this collection.
	 *	@param index position
	 */
	public synchronized INTEGER get(int index)
	{
		// Throws ClassCastException if the element at this index is not an INTEGER.
		return (INTEGER)(super.getElement(index));
	}

	/**
	 *	Creates a new element for this collection.
	 */
	public AbstractData createInstance()
	{
		// Elements are plain INTEGER values, with no named numbers or range in the metadata.
		return new INTEGER();
	}

	/**
	 *	Insert an element into this collection at a specific index.
	 *	@param element new element to insert
	 *	@param index position from 0..size() inclusive
	 */
	public synchronized void insert(INTEGER element, int index)
	{
		super.insertElement(element, index);
	}

	/**
	 *	Removes an element from this collection.
	 *	@param element existing element to remove
	 */
	public synchronized void remove(INTEGER element)
	{
		super.removeElement(element);
	}

	/**
	 *	Sets the element at a specific index within this collection.
	 *	@param element new element to insert
	 *	@param index current position of element to be replaced
	 */
	public synchronized void set(INTEGER element, int index)
	{
		super.setElement(element, index);
	}

	/** Reference to the container metadata */
	public static final ContainerInfo c_typeinfo =
		new  ContainerInfo(
			new Tags(new short[] { 0x0010 },
				new XTags(0, null, "POPODecKeyRespContent", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "POPODecKeyRespContent"),
			new QName("PKIXCMP", "POPODecKeyRespContent"),
			18,
			null,
			null,
			new TypeInfoRef(
				new QName("com.obvivia.asn1", "INTEGER"))
		);

	/** Returns reference to collection metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
