package com.telrenex.asn1comp.pkixcmp;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.SequenceOf;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

/**
 *	Contains a sequence of challenges.
 *
 *	<p>ASN.1:
 *	<pre>
 *		POPODecKeyChallContent  ::=  SEQUENCE OF Challenge
 *	</pre>
 */

public class POPODecKeyChallContent extends SequenceOf
{

	/**
	 *	Constructor. Empty.
	 */
	public POPODecKeyChallContent()
	{
		// Unlike PKIMessages, c_typeinfo here declares no size bounds, so the metadata sets no
		// lower limit on the number of challenges.
		super();
	}

	/**
	 *	Constructor. Fills from an array of existing elements.
	 *	@param array existing elements
	 */
	public POPODecKeyChallContent(Challenge[] array)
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
	public synchronized void add(Challenge element)
	{
		// Each method locks this object only for its own call. Callers that combine calls, such as
		// get then set, must hold the lock themselves.
		super.addElement(element);
	}

	/**
	 *	Retrieves an element from this collection.
	 *	@param index position
	 */
	public synchronized Challenge get(int index)
	{
		// Throws ClassCastException if the element at this index is not a Challenge.
		return (Challenge)(super.getElement(index));
	}

	/**
	 *	Creates a new element for this collection.
	 */
	public AbstractData createInstance()
	{
		// Returns an empty Challenge for the caller to fill.
		return new Challenge();
	}

	/**
	 *	Insert an element into this collection at a specific index.
	 *	@param element new element to insert
	 *	@param index position from 0..size() inclusive
	 */
	public synchronized void insert(Challenge element, int index)
	{
		super.insertElement(element, index);
	}

	/**
	 *	Removes an element from this collection.
	 *	@param element existing element to remove
	 */
	public synchronized void remove(Challenge element)
	{
		super.removeElement(element);
	}

	/**
	 *	Sets the element at a specific index within this collection.
	 *	@param element new element to insert
	 *	@param index current position of element to be replaced
	 */
	public synchronized void set(Challenge element, int index)
	{
		super.setElement(element, index);
	}

	/** Reference to the container metadata */
	public static final ContainerInfo c_typeinfo =
		new  ContainerInfo(
			new Tags(new short[] { 0x0010 },
				new XTags(0, null, "POPODecKeyChallContent", null)),
			new QName("com.telrenex.asn1comp.pkixcmp", "POPODecKeyChallContent"),
			new QName("PKIXCMP", "POPODecKeyChallContent"),
			18,
			null,
			null,
			new TypeInfoRef(
				new QName("com.telrenex.asn1comp.pkixcmp", "Challenge"))
		);

	/** Returns reference to collection metadata. */
	public static TypeInfo getStaticTypeInfo() { return c_typeinfo; }
}
