/*
 * Carries the encrypted key bytes as an ASN.1 OCTET STRING (universal tag 4) under the PKCS-8 name
 * EncryptedData. It adds only a static descriptor, which both type-info methods return.
 */
package com.telrenex.asn1comp.pkcs_8;

public class EncryptedData
	extends com.obvivia.asn1.OctetString
{
	public final static com.obvivia.metadata.VectorInfo c_typeinfo = 
	new com.obvivia.metadata.VectorInfo(
			new com.obvivia.metadata.Tags (new short[] {4},
					new com.obvivia.metadata.XTags (0, null, "EncryptedData", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "EncryptedData"), new com.obvivia.metadata.QName("PKCS-8", "EncryptedData"), 18, null, null);


	public EncryptedData (){}

	public EncryptedData (byte[] value)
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
