package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 SuppLangTagsValue ::= SEQUENCE OF UTF8String
*/
public class SuppLangTagsValue extends com.obvivia.asn1.SequenceOf
{
	/**
	 * Elements are com.obvivia.asn1.UTF8String16, the class the type reference names for the module's
	 * UTF8String. There is no size constraint, so an empty list fits this description.
	 */
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SuppLangTagsValue", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "SuppLangTagsValue"),
		new com.obvivia.metadata.QName("PKIXCMP", "SuppLangTagsValue"),
		18,	null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "UTF8String16")));

	public SuppLangTagsValue()
	{
		super();
	}

	public SuppLangTagsValue(com.obvivia.asn1.UTF8String16 ComponentList[])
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
	synchronized public void add(com.obvivia.asn1.UTF8String16 obj)
	{
		// Synchronized on this list so mutators and get on one instance do not interleave.
		super.addElement(obj);
	}

	/**
        *  This method creates a new <code>com.obvivia.asn1.UTF8String16</code> instance.
      */
	public com.obvivia.asn1.AbstractData createInstance()
	{
		// Must return UTF8String16, the type named in c_typeinfo and cast to in get.
		return new com.obvivia.asn1.UTF8String16();
	}

	/**
        *  This method returns a <code>com.obvivia.asn1.UTF8String16</code> data object in the list at a specified index.
      */
	synchronized public com.obvivia.asn1.UTF8String16 get(int index)
	{
		// The cast throws ClassCastException if an element of another string class got into the
		// list.
		return (com.obvivia.asn1.UTF8String16)super.getElement(index);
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
	synchronized public void insert(com.obvivia.asn1.UTF8String16 obj, int index)
	{
		super.insertElement(obj, index);
	}

	/**
	 * Marks this list as a PDU, like SignKeyPairTypesValue.
	 */
	public boolean isPDU()
	{
		return true;
	}

	/**
        *  This method removes an entry from the data object list.
      */
	synchronized public void remove(com.obvivia.asn1.UTF8String16 obj)
	{
		super.removeElement(obj);
	}

	/**
        *  This method sets a data object at a specified index.
      */
	synchronized public void set(com.obvivia.asn1.UTF8String16 obj, int index)
	{
		super.setElement(obj, index);
	}
}
