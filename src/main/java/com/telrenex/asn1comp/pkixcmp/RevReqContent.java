package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 RevReqContent ::= SEQUENCE OF RevDetails
*/
public class RevReqContent extends com.obvivia.asn1.SequenceOf
{
	/**
	 * Size constraint and bounds are both null, so unlike the RevRepContent lists this type sets
	 * no lower bound and an empty RevReqContent fits it.
	 */
	public static final com.obvivia.metadata.ContainerInfo c_typeinfo = new com.obvivia.metadata.ContainerInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "RevReqContent", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevReqContent"),
		new com.obvivia.metadata.QName("PKIXCMP", "RevReqContent"),
		18,	null, null, new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevDetails")));

	public RevReqContent()
	{
		super();
	}

	public RevReqContent(com.telrenex.asn1comp.pkixcmp.RevDetails ComponentList[])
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
	synchronized public void add(com.telrenex.asn1comp.pkixcmp.RevDetails obj)
	{
		// Synchronized on this list, like the other accessors, so calls on one instance do not
		// interleave.
		super.addElement(obj);
	}

	/**
        *  This method creates a new <code>com.telrenex.asn1comp.pkixcmp.RevDetails</code> instance.
      */
	public com.obvivia.asn1.AbstractData createInstance()
	{
		// Must create the type get casts to; a mismatch makes get throw ClassCastException on
		// decoded data.
		return new com.telrenex.asn1comp.pkixcmp.RevDetails();
	}

	/**
        *  This method returns a <code>com.telrenex.asn1comp.pkixcmp.RevDetails</code> data object in the list at a specified index.
      */
	synchronized public com.telrenex.asn1comp.pkixcmp.RevDetails get(int index)
	{
		// Index range handling is left to the base list; the cast assumes every element is a
		// RevDetails.
		return (com.telrenex.asn1comp.pkixcmp.RevDetails)super.getElement(index);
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
	synchronized public void insert(com.telrenex.asn1comp.pkixcmp.RevDetails obj, int index)
	{
		super.insertElement(obj, index);
	}

	/**
        *  This method removes an entry from the data object list.
      */
	synchronized public void remove(com.telrenex.asn1comp.pkixcmp.RevDetails obj)
	{
		super.removeElement(obj);
	}

	/**
        *  This method sets a data object at a specified index.
      */
	synchronized public void set(com.telrenex.asn1comp.pkixcmp.RevDetails obj, int index)
	{
		super.setElement(obj, index);
	}
}
