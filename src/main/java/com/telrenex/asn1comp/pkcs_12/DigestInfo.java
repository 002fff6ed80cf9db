/*
 * Models a two-field SEQUENCE that pairs a DigestAlgorithmIdentifier with a Digest, both
 * mandatory, kept by index in the inherited mComponents array. Each field's metadata is a
 * reference by name to that class's own c_typeinfo rather than an inline description. The tag
 * decoders route tag 16, a SEQUENCE, to component 0 and tag 4, an OCTET STRING, to component 1.
 * These match the indexes used by createInstance, initComponents and the accessors.
 */
package com.telrenex.asn1comp.pkcs_12;

import com.obvivia.asn1.AbstractData;

public class DigestInfo extends com.obvivia.asn1.Sequence
{
	//Constructors
	public DigestInfo()
	{
		super();
		// Two slots, index 0 for the algorithm and index 1 for the digest; both stay null until
		// set.
		mComponents = new AbstractData[2];
	}
	
	/**
	 * Stores both references as given, with no copy or null check.
	 */
	public DigestInfo(DigestAlgorithmIdentifier digestAlgorithm,
					Digest digest)
	{
		super();
		mComponents = new AbstractData[2];
		
		setDigestAlgorithm(digestAlgorithm);
		setDigest(digest);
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
					"DigestInfo",
					null)),
			/*type name*/
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "DigestInfo"),
			/*type ASN.1 name*/
			new com.obvivia.metadata.QName("PKCS-12", "DigestInfo"),
			18,
			/*constraint*/
			null,
			/*fields*/
			new com.obvivia.metadata.Fields(
				new com.obvivia.metadata.SequenceFieldInfo[]
				{
					new com.obvivia.metadata.SequenceFieldInfo(
						/*info ref*/
						new com.obvivia.metadata.TypeInfoRef(
							new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "DigestAlgorithmIdentifier")),
						/*name*/
						"digestAlgorithm",
						0,
						/*properties*/
						2,
						/*attributes*/
						null),
					new com.obvivia.metadata.SequenceFieldInfo(
						/*info ref*/
						new com.obvivia.metadata.TypeInfoRef(
							new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkcs_12", "Digest")),
						/*name*/
						"digest",
						1,
						/*properties*/
						2,
						/*attributes*/
						null)
				}),
			/*optional comps*/
			0,
			/*tag decoders*/
			new com.obvivia.metadata.TagDecoders(
				new com.obvivia.metadata.TagDecoder[]
				{
					new com.obvivia.metadata.TagDecoder(
						/*tag entries*/
						new com.obvivia.metadata.TagDecoderElement[]
						{
							new com.obvivia.metadata.TagDecoderElement(
								/*tag*/
								(short) 16,
								/*component number*/
								0)
						}),
					new com.obvivia.metadata.TagDecoder(
						/*tag entries*/
						new com.obvivia.metadata.TagDecoderElement[]
						{
							new com.obvivia.metadata.TagDecoderElement(
								/*tag*/
								(short) 4,
								/*component number*/
								1)
						})
				}),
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
	public com.obvivia.asn1.AbstractData createInstance(int componentIndex)
	{
		// Index 0 yields an empty DigestAlgorithmIdentifier and index 1 an empty Digest, the
		// subclasses named in the field metadata rather than their library base types.
		switch (componentIndex)
		{
		case 0:
			return new com.telrenex.asn1comp.pkcs_12.DigestAlgorithmIdentifier();
		case 1:
			return new com.telrenex.asn1comp.pkcs_12.Digest();
		default:
			// Indexes other than 0 and 1 fail with an InternalError, since the sequence has only
			// two fields.
			throw new java.lang.InternalError("AbstractCollection.createInstance()");
		}
	}
	
	/**
	 * Replaces both slots with new empty values, dropping any previously set algorithm or digest.
	 */
	public void initComponents()
	{
		mComponents[0] = new com.telrenex.asn1comp.pkcs_12.DigestAlgorithmIdentifier();
		mComponents[1] = new com.telrenex.asn1comp.pkcs_12.Digest();
	}
	
	//Methods for basic types
	//Component 0: mandatory
	public void setDigestAlgorithm(DigestAlgorithmIdentifier value)
	{
		mComponents[0] = value;
	}
	
	public DigestAlgorithmIdentifier getDigestAlgorithm()
	{
		// Returns null until the algorithm is set. The cast requires slot 0 to hold a
		// DigestAlgorithmIdentifier, which the typed setter guarantees.
		return (DigestAlgorithmIdentifier)mComponents[0];
	}
	
	//Component 1: mandatory
	public void setDigest(Digest value)
	{
		mComponents[1] = value;
	}
	
	public Digest getDigest()
	{
		// Returns null until a digest is set, and otherwise the very instance that was stored.
		return (Digest)mComponents[1];
	}
}
