/*
 * Models an information object with two fields stored by index in the inherited mComponents array:
 * an optional AssertionType in slot 0 and a mandatory id in slot 1. Every constructor sets
 * mUniqueFieldIndex to 1, which names id as the object's unique field. Its metadata carries no tag
 * numbers and no tag decoders, and its field entries use InfoObjectFieldInfo rather than sequence
 * field entries.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;

public class MATCHING_RULE extends com.obvivia.asn1.InfoObject
{
	//Constructors
	public MATCHING_RULE()
	{
		super();
		mComponents = new AbstractData[2];
		// Every constructor repeats this, so id is the unique field whichever constructor is used.
		mUniqueFieldIndex = 1;
	}
	
	public MATCHING_RULE(com.obvivia.asn1.ASN1Type assertionType,
				com.obvivia.asn1.ObjectIdentifier id)
	{
		super();
		mComponents = new AbstractData[2];
		mUniqueFieldIndex = 1;
		
		// Both values are stored as given, with no null check.
		setAssertionType(assertionType);
		setId(id);
	}
	
	/**
	 * Leaves slot 0 null, so AssertionType starts unset while id is filled.
	 */
	public MATCHING_RULE(com.obvivia.asn1.ObjectIdentifier id)
	{
		super();
		mComponents = new AbstractData[2];
		mUniqueFieldIndex = 1;
		
		setId(id);
	}
	
	//Information
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
		new com.obvivia.metadata.SequenceInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				null,
				new com.obvivia.metadata.XTags(
					0,
					null,
					"fake",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "MATCHING_RULE"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "MATCHING-RULE"),
			18,
			/*constraint*/
			null,
			/*fields*/
			new com.obvivia.metadata.Fields(
				new com.obvivia.metadata.InfoObjectFieldInfo[]
				{
					new com.obvivia.metadata.InfoObjectFieldInfo(
						/*info ref*/
						new com.obvivia.metadata.TypeInfoRef(
							new com.obvivia.metadata.QName("com.obvivia.asn1", "ASN1Type")),
						/*name*/
						"AssertionType",
						0,
						/*properties*/
						3,
						/*attributes*/
						null),
					new com.obvivia.metadata.InfoObjectFieldInfo(
						/*info ref*/
						new com.obvivia.metadata.TypeInfoRef(
							new com.obvivia.metadata.QName("com.obvivia.asn1", "ObjectIdentifier")),
						/*name*/
						"id",
						1,
						/*properties*/
						66,
						/*attributes*/
						null)
				}),
			/*optional comps*/
			0,
			/*tag decoders*/
			null,
			/*num root comps*/
			0,
			/*column annotations*/
			null,
			/*component relations*/
			null);
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	//Components
	public void initComponents()
	{
		mComponents[0] = new com.obvivia.asn1.ASN1Type();
		mComponents[1] = new com.obvivia.asn1.ObjectIdentifier();
	}
	
	//Methods for basic types
	//Component 0: optional
	public void setAssertionType(com.obvivia.asn1.ASN1Type value)
	{
		mComponents[0] = value;
	}
	
	public com.obvivia.asn1.ASN1Type getAssertionType()
	{
		return (com.obvivia.asn1.ASN1Type)mComponents[0];
	}
	
	/**
	 * Presence is decided by the superclass for index 0, not by testing the slot for null here.
	 */
	public boolean hasAssertionType()
	{
		return componentIsPresent(0);
	}
	
	/**
	 * Marks slot 0 absent through the superclass; only the optional field has a delete method.
	 */
	public void deleteAssertionType()
	{
		setComponentAbsent(0);
	}
	
	//Component 1: mandatory
	public void setId(com.obvivia.asn1.ObjectIdentifier value)
	{
		// The mandatory unique field is stored as given, without a null check.
		mComponents[1] = value;
	}
	
	public com.obvivia.asn1.ObjectIdentifier getId()
	{
		return (com.obvivia.asn1.ObjectIdentifier)mComponents[1];
	}
}
