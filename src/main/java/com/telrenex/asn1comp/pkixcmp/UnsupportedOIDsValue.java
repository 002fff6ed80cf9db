package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 UnsupportedOIDsValue ::= SEQUENCE OF OBJECT IDENTIFIER
*/
public class UnsupportedOIDsValue extends com.obvivia.asn1.SequenceOf
{
	/**
	 * Each element is a com.obvivia.asn1.ObjectIdentifier. No size constraint or bounds are given, so
	 * the list may be empty.
	 */
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "UnsupportedOIDsValue", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "UnsupportedOIDsValue"),
		new com.obvivia.metadata.QName("PKIXCMP", "UnsupportedOIDsValue"),
		18,	null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")));

	public UnsupportedOIDsValue()
	{
		super();
	}

	public UnsupportedOIDsValue(com.obvivia.asn1.ObjectIdentifier ComponentList[])
	{
		super(ComponentList);
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
        *  This method adds a data object to the end of the list.
      */
	synchronized public void add(com.obvivia.asn1.ObjectIdentifier obj)
	{
		// Synchronized on this list, so add, get, insert, remove and set on one instance run one
		// at a time.
		super.addElement(obj);
	}

	/**
        *  This method creates a new <code>com.obvivia.asn1.ObjectIdentifier</code> instance.
      */
	public com.obvivia.asn1.AbstractData createInstance()
	{
		// Must match the ObjectIdentifier type in c_typeinfo and the cast in get.
		return new com.obvivia.asn1.ObjectIdentifier();
	}

	/**
        *  This method returns a <code>com.obvivia.asn1.ObjectIdentifier</code> data object in the list at a specified index.
      */
	synchronized public com.obvivia.asn1.ObjectIdentifier get(int index)
	{
		return (com.obvivia.asn1.ObjectIdentifier)super.getElement(index);
	}

	/**
        *  This method returns the type information for a specific <i>instance</i>
        *  of a <code>SequenceOf</code>, unlike {@link #getStaticTypeInfo()}, 
        *  which is a static method and returns the type information for every 
        *  instance of the <code>SequenceOf</code>. 
        *  
        * @return a <code>ContainerInfo</code> object containing information 
        *         about the <code>SequenceOf</code>.
        */
	 public com.obvivia.metadata.TypeInfo getTypeInfo()
	 {
	 	return c_typeinfo;
	 }

	/**
        *  This method inserts a data object at a specified index.
      */
	synchronized public void insert(com.obvivia.asn1.ObjectIdentifier obj, int index)
	{
		super.insertElement(obj, index);
	}

	/**
	 * Marks this list as a PDU, like SignKeyPairTypesValue and SuppLangTagsValue.
	 */
	public boolean isPDU()
	{
		return true;
	}

	/**
        *  This method removes an entry from the data object list.
      */
	synchronized public void remove(com.obvivia.asn1.ObjectIdentifier obj)
	{
		// Which entry counts as a match is decided by the base list's removeElement.
		super.removeElement(obj);
	}

	/**
        *  This method sets a data object at a specified index.
      */
	synchronized public void set(com.obvivia.asn1.ObjectIdentifier obj, int index)
	{
		super.setElement(obj, index);
	}
}
