/*
 * Gives an OCTET STRING (universal tag 0x4) its own type metadata under the PKCS-12 name Digest,
 * with no constraint, so any byte sequence is accepted.
 */
package com.telrenex.asn1comp.pkcs_12;

public class Digest extends com.obvivia.asn1.OctetString
{
	//Constructors
	public Digest()
	{
		super();
	}
	
	/**
	 * Passes the array straight to the OctetString constructor; how null or copying is handled is
	 * left to that superclass.
	 */
	public Digest(byte[] _value)
	{
		super(_value);
	}
	
	//Information
	public static final com.obvivia.metadata.VectorInfo c_typeinfo = 
		new com.obvivia.metadata.VectorInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x4 },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"Digest",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "Digest"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "Digest"),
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
}
