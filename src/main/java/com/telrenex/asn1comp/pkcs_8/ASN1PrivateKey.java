/*
 * Represents the private key bytes as an ASN.1 OCTET STRING (universal tag 4) under the PKCS-8
 * name ASN1PrivateKey. It adds only a static descriptor to OctetString, and both type-info methods
 * return that same object.
 */
package com.telrenex.asn1comp.pkcs_8;

public class ASN1PrivateKey
	extends com.obvivia.asn1.OctetString
{
	public final static com.obvivia.metadata.VectorInfo c_typeinfo = 
	new com.obvivia.metadata.VectorInfo(
			new com.obvivia.metadata.Tags (new short[] {4},
					new com.obvivia.metadata.XTags (0, null, "ASN1PrivateKey", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKey"), new com.obvivia.metadata.QName("PKCS-8", "ASN1PrivateKey"), 18, null, null);


	public ASN1PrivateKey (){}

	public ASN1PrivateKey (byte[] value)
	{
		super(value);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo ()
	{
		return c_typeinfo;
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo ()
	{
		return c_typeinfo;
	}

}
