package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 SignKeyPairTypesValue ::= SEQUENCE OF AlgorithmIdentifier
*/
public class SignKeyPairTypesValue extends com.obvivia.asn1.SequenceOf
{
	/**
	 * Elements are AlgorithmIdentifier from the pkix1explicit88 package, referenced by name. No
	 * size constraint or bounds are given, so zero entries are allowed by this description.
	 */
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "SignKeyPairTypesValue", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "SignKeyPairTypesValue"),
		new com.obvivia.metadata.QName("PKIXCMP", "SignKeyPairTypesValue"),
		18,	null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")));

	public SignKeyPairTypesValue()
	{
		super();
	}

	public SignKeyPairTypesValue(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier ComponentList[])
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
	synchronized public void add(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier obj)
	{
		// Locks on this list, so add, get, insert, remove and set on one instance run one at a
		// time.
		super.addElement(obj);
	}

	/**
        *  This method creates a new <code>com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier</code> instance.
      */
	public com.obvivia.asn1.AbstractData createInstance()
	{
		// Must agree with the element type named in c_typeinfo and with the cast in get.
		return new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
	}

	/**
        *  This method returns a <code>com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier</code> data object in the list at a specified index.
      */
	synchronized public com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier get(int index)
	{
		return (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier)super.getElement(index);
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
	synchronized public void insert(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier obj, int index)
	{
		// Index checking is left to the base list's insertElement.
		super.insertElement(obj, index);
	}

	/**
	 * Marks this list as a PDU, unlike RevReqContent, which has no such override.
	 */
	public boolean isPDU()
	{
		return true;
	}

	/**
        *  This method removes an entry from the data object list.
      */
	synchronized public void remove(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier obj)
	{
		super.removeElement(obj);
	}

	/**
        *  This method sets a data object at a specified index.
      */
	synchronized public void set(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier obj, int index)
	{
		super.setElement(obj, index);
	}
}
