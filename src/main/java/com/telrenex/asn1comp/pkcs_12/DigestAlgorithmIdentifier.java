/*
 * Reuses AlgorithmIdentifier from the pkix1explicit88 package with unchanged structure and gives
 * it its own SEQUENCE metadata under the PKCS-12 name. The fields and tag decoders in c_typeinfo
 * are references by name to AlgorithmIdentifier's metadata, not copies. Any change to that type's
 * fields or decoding therefore carries over here.
 */
package com.telrenex.asn1comp.pkcs_12;

public class DigestAlgorithmIdentifier extends com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier
{
	//Constructors
	public DigestAlgorithmIdentifier()
	{
		super();
	}
	
	public DigestAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm)
	{
		super(algorithm);
	}
	
	/**
	 * Sets parameters as well as the algorithm. The one-argument form passes only the algorithm
	 * and leaves parameters to the superclass's handling.
	 */
	public DigestAlgorithmIdentifier(com.obvivia.asn1.ObjectIdentifier algorithm, 
									com.obvivia.asn1.OpenType parameters)
	{
		super(algorithm, parameters);
	}
	
	//Internal Static Variables
	//Information
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = 
		new com.obvivia.metadata.SequenceInfo(
			/*type tags*/
			new com.obvivia.metadata.Tags(
				new short[] { 0x10 },
				new com.obvivia.metadata.XTags(
					0,
					null,
					"DigestAlgorithmIdentifier",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "DigestAlgorithmIdentifier"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "DigestAlgorithmIdentifier"),
			18,
			/*constraint*/
			null,
			/*fields*/
			new com.obvivia.metadata.FieldsRef(
				/*type name*/
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
			/*optional comps*/
			0,
			/*tag decoders*/
			new com.obvivia.metadata.TagDecodersRef(
				/*type name*/
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "AlgorithmIdentifier")),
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
	
	/**
	 * Overriding getTypeInfo makes an instance report this type's own name and tags, while its
	 * field layout is still found through the referenced AlgorithmIdentifier.
	 */
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}
}
