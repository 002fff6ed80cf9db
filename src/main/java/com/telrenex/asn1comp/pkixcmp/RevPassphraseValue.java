/*
 * Gives the PKIXCMP name RevPassphraseValue to the EncryptedValue structure, inheriting its
 * fields, accessors and constructors unchanged. Only the type metadata differs: c_typeinfo carries
 * this module's names but points at EncryptedValue for the field and tag layout, and isPDU reports
 * the type as a PDU.
 */
package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 RevPassphraseValue ::= EncryptedValue
*/
public class RevPassphraseValue extends com.telrenex.asn1comp.pkixcrmf_2005.EncryptedValue
{
	/**
	 * Fields and tag decoders are referenced by EncryptedValue's qualified name rather than listed
	 * here. The name decoder maps each field name to its index, with entries sorted by name:
	 * intendedAlg 0, symmAlg 1, encSymmKey 2, keyAlg 3, valueHint 4, encValue 5. This is the same
	 * order as the six-argument constructor's parameters.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "RevPassphraseValue", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevPassphraseValue"),
		new com.obvivia.metadata.QName("PKIXCMP", "RevPassphraseValue"),
		18, null,
		new com.obvivia.metadata.FieldsRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")), 0, 
		new com.obvivia.metadata.TagDecodersRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "EncryptedValue")), 0, null, 
		new com.obvivia.metadata.XTagDecoders(
			new com.obvivia.metadata.XTagDecoder[] {
				new com.obvivia.metadata.XSegmentedTagDecoder(
					new com.obvivia.metadata.XTagDecoder[] {
						new com.obvivia.metadata.XTagDecoderSegment(null, 
							new com.obvivia.metadata.XTagDecoderElement[] {
								new com.obvivia.metadata.XTagDecoderElement("encSymmKey", 2), 
								new com.obvivia.metadata.XTagDecoderElement("encValue", 5), 
								new com.obvivia.metadata.XTagDecoderElement("intendedAlg", 0), 
								new com.obvivia.metadata.XTagDecoderElement("keyAlg", 3), 
								new com.obvivia.metadata.XTagDecoderElement("symmAlg", 1), 
								new com.obvivia.metadata.XTagDecoderElement("valueHint", 4)})}), 
				null, null, null, null, null}));

	public RevPassphraseValue()
	{
		super();
	}

	public RevPassphraseValue(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier intendedAlg, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier symmAlg, com.obvivia.asn1.BitString encSymmKey, com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier keyAlg, com.obvivia.asn1.OctetString valueHint, com.obvivia.asn1.BitString encValue)
	{
		// Passes all six fields through in declaration order.
		super(intendedAlg, symmAlg, encSymmKey, keyAlg, valueHint, encValue);
	}

	public RevPassphraseValue(com.obvivia.asn1.BitString encValue)
	{
		// Sets only encValue, the one field this shorter superclass constructor takes.
		super(encValue);
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		// Returns this class's own c_typeinfo, so instance lookups report the PKIXCMP name instead
		// of EncryptedValue's.
		return c_typeinfo;
	}

	public boolean isPDU()
	{
		// Always true, whatever the fields hold.
		return true;
	}
}
