/*
 * Holds the two-field CertId sequence: an issuer GeneralName in slot 0 and an INTEGER serial
 * number in slot 1 of the inherited mComponents array. The constructors size that array to 2
 * before any setter runs, and the setters and getters then read and write the slots directly.
 * createInstance and initComponents produce empty values for the same indexes, and c_typeinfo
 * describes the same order, field names and element types for the base class.
 */
package com.telrenex.asn1comp.pkixcrmf_2005;

import com.telrenex.asn1comp.pkix1implicit88.GeneralName;

@SuppressWarnings("serial")
public class CertId extends com.obvivia.asn1.Sequence {

	//--------------------------------------------------------------------------
	public CertId() {
		// Leaves both slots null, so call the setters or initComponents before reading;
		// getSerialNumber dereferences slot 1.
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}
	//--------------------------------------------------------------------------
	public CertId(GeneralName issuer, long serialNumber) {
		// Wraps the primitive serial in an INTEGER and delegates, so both constructors end in the
		// same array allocation and setter calls.
		this(issuer, new com.obvivia.asn1.INTEGER(serialNumber));
	}
	//--------------------------------------------------------------------------
	public CertId(GeneralName issuer, com.obvivia.asn1.INTEGER serialNumber) {
		// The array must exist before the setters below run, because each setter writes into it by
		// index.
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setIssuer(issuer);
		setSerialNumber(serialNumber);
	}
	//--------------------------------------------------------------------------
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public com.obvivia.asn1.AbstractData createInstance(int componentIndex) {
		// The index follows the slot order used by the getters and setters: 0 builds an empty
		// GeneralName and 1 builds an empty INTEGER.
		switch(componentIndex) {
		case 0:
			return new GeneralName();
		case 1:
			return new com.obvivia.asn1.INTEGER();
		default:
			// Any other index, for example 2, lies outside this two-field sequence and raises
			// InternalError instead of returning null.
			throw new InternalError("AbstractCollection.createInstance()");
		}
	}
	//--------------------------------------------------------------------------
	public GeneralName getIssuer() {
		return (GeneralName)mComponents[0];
	}
	//--------------------------------------------------------------------------
	public long getSerialNumber() {
		// Converts through longValue, so the slot must already hold an INTEGER; what happens when
		// the value does not fit in a long is decided by the library.
		return ((com.obvivia.asn1.INTEGER)mComponents[1]).longValue();
	}
	//--------------------------------------------------------------------------
	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}
	//--------------------------------------------------------------------------
	public void initComponents() {
		// Overwrites both slots with fresh empty objects and discards any issuer or serial number
		// that was already set.
		mComponents[0] = new GeneralName();
		mComponents[1] = new com.obvivia.asn1.INTEGER();
	}
	//--------------------------------------------------------------------------
	public void setIssuer(GeneralName value) {
		// Stores the given reference as it is, so later changes to that GeneralName show through
		// this CertId; a null argument is stored as well.
		mComponents[0] = value;
	}
	//--------------------------------------------------------------------------
	public void setSerialNumber(long value) {
		setSerialNumber(new com.obvivia.asn1.INTEGER(value));
	}
	//--------------------------------------------------------------------------
	public void setSerialNumber(com.obvivia.asn1.INTEGER value) {
		mComponents[1] = value;
	}
	//--------------------------------------------------------------------------
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "CertId", null)), new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertId"), new com.obvivia.metadata.QName("PKIXCRMF-2005", "CertId"), 18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] {new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralName")), "issuer", 0, 2, null), new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "INTEGER")), "serialNumber", 1, 2, null)}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] {new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 32768, 0), new com.obvivia.metadata.TagDecoderElement((short) 32769, 0), new com.obvivia.metadata.TagDecoderElement((short) 32770, 0), new com.obvivia.metadata.TagDecoderElement((short) 32771, 0), new com.obvivia.metadata.TagDecoderElement((short) 32772, 0), new com.obvivia.metadata.TagDecoderElement((short) 32773, 0), new com.obvivia.metadata.TagDecoderElement((short) 32774, 0), new com.obvivia.metadata.TagDecoderElement((short) 32775, 0), new com.obvivia.metadata.TagDecoderElement((short) 32776, 0)}), new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {new com.obvivia.metadata.TagDecoderElement((short) 2, 1)})}), 0, null, null);
}
