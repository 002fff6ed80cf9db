/*
 * Reuses the PKCS #8 ASN1PrivateKeyInfo structure as a SEQUENCE with its own PKCS-12 type name,
 * and reports itself as a PDU. Its c_typeinfo points by name to ASN1PrivateKeyInfo's fields and
 * tag decoders. The components and decoding are therefore those of the superclass, and only the
 * type identity differs.
 */
package com.telrenex.asn1comp.pkcs_12;

public class KeyBag extends com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo
{
	//Constructors
	public KeyBag()
	{
		super();
	}
	
	/**
	 * The three-argument form omits attributes and the four-argument form supplies them. Both only
	 * forward to the superclass constructor of the same shape.
	 */
	public KeyBag(com.telrenex.asn1comp.pkcs_8.Version version,
				com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm privateKeyAlgorithm,
				com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey privateKey)
	{
		super(version, privateKeyAlgorithm, privateKey);
	}
	
	public KeyBag(com.telrenex.asn1comp.pkcs_8.Version version,
				com.telrenex.asn1comp.pkcs_8.ASN1PrivateKeyInfo.PrivateKeyAlgorithm privateKeyAlgorithm,
				com.telrenex.asn1comp.pkcs_8.ASN1PrivateKey privateKey,
				com.telrenex.asn1comp.pkcs_8.Attributes attributes)
	{
		super(version, privateKeyAlgorithm, privateKey, attributes);
	}
	
	//Information
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
		new com.obvivia.metadata.SequenceInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x10 },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"KeyBag",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "KeyBag"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "KeyBag"),
			18,
			/*constraint*/
			null,
			/*fields*/
			new com.obvivia.metadata.FieldsRef(
				/*type name*/
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo")),
			/*optional comps*/
			0,
			/*tag decoders*/
			new com.obvivia.metadata.TagDecodersRef(
				/*type name*/
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_8", "ASN1PrivateKeyInfo")),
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
	
	/**
	 * Returning true marks KeyBag as a PDU type, as ID also does in this package.
	 */
	public boolean isPDU()
	{
		return true;
	}
}
