/*
 * Defines an OBJECT IDENTIFIER (universal tag 0x6) under its own PKCS-12 type name with no
 * constraint, and reports itself as a PDU through isPDU.
 */
package com.telrenex.asn1comp.pkcs_12;

public class ID extends com.obvivia.asn1.ObjectIdentifier
{
	//Constructors
	public ID()
	{
		super();
	}
	
	/**
	 * The string form declares BadObjectIdentifierException, passed up from the superclass
	 * constructor; the byte-array form declares none.
	 */
	public ID(String newValue)
		throws com.obvivia.asn1.BadObjectIdentifierException
	{
		super(newValue);
	}
	
	public ID(byte[] _value)
	{
		super(_value);
	}
	
	//Information
	public static final com.obvivia.metadata.VectorInfo c_typeinfo = 
		new com.obvivia.metadata.VectorInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x6 },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"ID",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "ID"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "ID"),
			18,
			/*constraint*/
			null,
			/*values*/
			null);
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
	
	public boolean isPDU()
	{
		return true;
	}
}
