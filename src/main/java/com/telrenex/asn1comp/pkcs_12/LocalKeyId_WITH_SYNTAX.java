/*
 * Gives a plain OCTET STRING (tag 0x4) its own class while keeping the builtin ASN.1 name OCTET
 * STRING and no constraint, so it carries any byte sequence.
 */
package com.telrenex.asn1comp.pkcs_12;

public class LocalKeyId_WITH_SYNTAX extends com.obvivia.asn1.OctetString
{
	//Constructors
	public LocalKeyId_WITH_SYNTAX()
	{
		super();
	}
	
	public LocalKeyId_WITH_SYNTAX(byte[] _value)
	{
		super(_value);
	}
	
	//Internal Static Variables
	//Information
	public static final com.obvivia.metadata.VectorInfo c_typeinfo = 
		new com.obvivia.metadata.VectorInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x4 },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"OCTET_STRING",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "LocalKeyId_WITH_SYNTAX"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("builtin", "OCTET STRING"),
			18,
			/*constraint*/
			null,
			/*values*/
			null);
	
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}
	
	/**
	 * The class and every instance report the one shared c_typeinfo.
	 */
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
}
