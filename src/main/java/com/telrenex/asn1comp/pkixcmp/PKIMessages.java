package com.telrenex.asn1comp.pkixcmp;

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

/**
 *	Defines a message as a sequence of PKIMessage values.
 *
 *	<p>ASN.1:
 *	<pre>
 *		PKIMessages  ::=  SEQUENCE SIZE (1..MAX) OF PKIMessage
 *
 *	</pre>
 *	@see PKIMessage
 */

public class PKIMessages extends SequenceOf
{

	/**
	 *	Constructor. Empty.
	 */
	public PKIMessages()
	{
		// Starts with no elements, although c_typeinfo declares a lower size bound of one.
		super();
	}

	/**
	 *	Constructor. Fills from an array of existing elements.
	 *	@param array existing elements
	 */
	public PKIMessages(PKIMessage[] array)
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
	public synchronized void add(PKIMessage element)
	{
		// Each method holds the lock on this object only for its own call. A series of calls, such
		// as get followed by set, needs the caller to hold that lock across the series.
		super.addElement(element);
	}

	/**
	 *	Retrieves an element from this collection.
	 *	@param index position
	 */
	public synchronized PKIMessage get(int index)
	{
		// Throws ClassCastException if the element at this index is not a PKIMessage.
		return (PKIMessage)(super.getElement(index));
	}

	/**
	 *	Creates a new element for this collection.
	 */
	public AbstractData createInstance()
	{
		// The new element has four null slots, so header and body are null until set.
		return new PKIMessage();
	}

	/**
	 *	Insert an element into this collection at a specific index.
	 *	@param element new element to insert
	 *	@param index position from 0..size() inclusive
	 */
	public synchronized void insert(PKIMessage element, int index)
	{
		super.insertElement(element, index);
	}

	/**
	 *	Removes an element from this collection.
	 *	@param element existing element to remove
	 */
	public synchronized void remove(PKIMessage element)
	{
		super.removeElement(element);
	}

	/**
	 *	Sets the element at a specific index within this collection.
	 *	@param element new element to insert
	 *	@param index current position of element to be replaced
	 */
	public synchronized void set(PKIMessage element, int index)
	{
		super.setElement(element, index);
	}

	/**
	 *	Marks this type as a PDU.
	 */
	public boolean isPDU()
	{
		return true;
	}

	/** Reference to the container metadata */
	public static final ContainerInfo c_typeinfo =
		new  ContainerInfo(
			new Tags(new short[] { 0x0010 },
				new XTags(0, null, "PKIMessages", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "PKIMessages"),
			new QName("PKIXCMP", "PKIMessages"),
			18,
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
			new Bounds((long)1, null),
			new TypeInfoRef(
				new QName("com.telrenex.asn1comp.pkixcmp", "PKIMessage"))
		);

	/** Returns reference to collection metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
