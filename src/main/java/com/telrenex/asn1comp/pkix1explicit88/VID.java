/*
 * Models a two-field ASN.1 SEQUENCE that pairs a HashAlgorithm with an OCTET STRING, stored in the
 * two-slot mComponents array inherited from Sequence. The static c_typeinfo records field names,
 * order and tags. createInstance and initComponents build the objects for each slot. Slot 0 stands
 * for hashAlg and slot 1 for virtualID in the metadata, the accessors and both factories alike.
 */
package com.telrenex.asn1comp.pkix1explicit88;

public class VID extends com.obvivia.asn1.Sequence
{
	/**
	 * Shared type descriptor with universal tag 16 (SEQUENCE) and two fields indexed 0 and 1. Its
	 * tag decoders map tag 16 to field 0 and tag value -32768 to field 1, and these field indexes
	 * must match the mComponents slots used below.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
			new com.obvivia.metadata.Tags(new short[] { 16 }, new com.obvivia.metadata.XTags(
					0, null, "VID", null)),
			new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "VID"),
			new com.obvivia.metadata.QName("PKIX1Explicit88", "VID"),
			18,
			null,
			new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {
					new com.obvivia.metadata.SequenceFieldInfo(
							new com.obvivia.metadata.TypeInfoRef(
									new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "HashAlgorithm")), "hashAlg", 0, 2, null),
							new com.obvivia.metadata.SequenceFieldInfo(
									new com.obvivia.metadata.TypeInfoRef(
											new com.obvivia.metadata.VectorInfo(
													new com.obvivia.metadata.Tags(new short[] { -32768, 4 }, new com.obvivia.metadata.XTags(0, null, "OCTET_STRING", null)), 
													new com.obvivia.metadata.QName("com.obvivia.asn1", "OctetString"), 
													new com.obvivia.metadata.QName("builtin", "OCTET STRING"), 18, null, null)), "virtualID", 1, 2, null) }),
													0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {
															new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) 16, 0) }),
															new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement((short) -32768, 1)
													}) }), 0, null, null);

	public VID()
	{
		// Leaves both slots null, so the getters return null until initComponents or the setters
		// fill them.
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}

	public VID(HashAlgorithm hashAlg, com.obvivia.asn1.OctetString virtualID) {
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setHashAlg(hashAlg);
		setVirtualID(virtualID);
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Builds an empty object for slot i in the same order as the field metadata; any index other
	 * than 0 or 1 throws InternalError.
	 */
	public com.obvivia.asn1.AbstractData createInstance(int i) {
		switch (i) {
		case 0:	return new HashAlgorithm();
		case 1:	return new com.obvivia.asn1.OctetString();
		}
		throw new InternalError("AbstractCollection.createInstance()");
	}

	public HashAlgorithm getHashAlg() {
		return (HashAlgorithm)mComponents[0];
	}

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public com.obvivia.asn1.OctetString getVirtualID() {
		return (com.obvivia.asn1.OctetString)mComponents[1];
	}

	public void initComponents() {
		mComponents[0] = new HashAlgorithm();
		mComponents[1] = new com.obvivia.asn1.OctetString();
	}

	public boolean isPDU() {
		return true;
	}

	/**
	 * Stores the given reference as is, with no copy and no null check.
	 */
	public void setHashAlg(HashAlgorithm _hashAlg) {
		mComponents[0] = _hashAlg;
	}

	public void setVirtualID(com.obvivia.asn1.OctetString _virtualID) {
		mComponents[1] = _virtualID;
	}
}
