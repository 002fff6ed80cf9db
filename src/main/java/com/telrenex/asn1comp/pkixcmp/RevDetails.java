/*
 * Holds one revocation request entry as a four-slot ASN.1 SEQUENCE: a required certificate
 * template, plus optional reason flags, a bad-since time and CRL entry extensions. Every accessor
 * reads or writes a fixed slot of the inherited mComponents array (0 certDetails, 1
 * revocationReason, 2 badSinceDate, 3 crlEntryDetails). The same indexes appear in c_typeinfo,
 * createInstance and the has/delete methods, so all of them must stay aligned. Each constructor
 * allocates the array before any setter runs.
 */
package com.telrenex.asn1comp.pkixcmp;

/**
 Module PKIXCMP
 RevDetails ::= SEQUENCE {
  certDetails         CertTemplate,
  revocationReason    ReasonFlags OPTIONAL,
    --    deleteRevocationReason()
    --    hasRevocationReason()
  badSinceDate        GeneralizedTime OPTIONAL,
    --    deleteBadSinceDate()
    --    hasBadSinceDate()
  crlEntryDetails     Extensions OPTIONAL
    --    deleteCrlEntryDetails()
    --    hasCrlEntryDetails()
 }
*/
public class RevDetails extends com.obvivia.asn1.Sequence
{
	/**
	 * Each TagDecoderElement pairs a universal tag with a field index: 3 (BIT STRING) with 1, 24
	 * (GeneralizedTime) with 2, and 16 (SEQUENCE) with 3. Each later decoder drops the fields
	 * already passed. For example, the third decoder still offers tags 24 and 16, so a skipped
	 * revocationReason is allowed.
	 */
	public static final com.obvivia.metadata.SequenceInfo c_typeinfo = new com.obvivia.metadata.SequenceInfo(
		new com.obvivia.metadata.Tags(new short[] {16}, new com.obvivia.metadata.XTags(0, null, "RevDetails", null)),
		new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcmp", "RevDetails"),
		new com.obvivia.metadata.QName("PKIXCMP", "RevDetails"),
		18, null,
		new com.obvivia.metadata.Fields(
			new com.obvivia.metadata.SequenceFieldInfo[] {
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkixcrmf_2005", "CertTemplate")), "certDetails", 0, 2, null),
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "ReasonFlags")), "revocationReason", 1, 3, null), 
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.obvivia.asn1", "GeneralizedTime")), "badSinceDate", 2, 3, null), 
				new com.obvivia.metadata.SequenceFieldInfo(new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "Extensions")), "crlEntryDetails", 3, 3, null)
			}), 0, 
		new com.obvivia.metadata.TagDecoders(
			new com.obvivia.metadata.TagDecoder[] {
				new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)16, 0)}),
				 new com.obvivia.metadata.TagDecoder(
					new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)3, 1), 
						new com.obvivia.metadata.TagDecoderElement((short)16, 3), 
						new com.obvivia.metadata.TagDecoderElement((short)24, 2)}), 
				 new com.obvivia.metadata.TagDecoder(
				 	new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)16, 3), 
						new com.obvivia.metadata.TagDecoderElement((short)24, 2)}),
				 new com.obvivia.metadata.TagDecoder(
				 	new com.obvivia.metadata.TagDecoderElement[] {
						new com.obvivia.metadata.TagDecoderElement((short)16, 3)})}), 0, null, null);

	public RevDetails()
	{
		super();
		// One slot per field; the other constructors need this array to exist before their setter
		// calls.
		mComponents = new com.obvivia.asn1.AbstractData[4]; 
	}

	public RevDetails(com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate certDetails)
	{
		super();
		mComponents = new com.obvivia.asn1.AbstractData[4]; 

		// Only the required field is set; the optional slots stay null until their setters or
		// initComponents fill them.
		setCertDetails(certDetails);
	}

	public RevDetails(com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate certDetails, com.telrenex.asn1comp.pkix1implicit88.ReasonFlags revocationReason, com.obvivia.asn1.GeneralizedTime badSinceDate, com.telrenex.asn1comp.pkix1explicit88.Extensions crlEntryDetails)
	{
		super();
		mComponents = new com.obvivia.asn1.AbstractData[4]; 

		// Each argument, null included, goes straight into its slot with no check.
		setCertDetails(certDetails);
		setRevocationReason(revocationReason);
		setBadSinceDate(badSinceDate);
		setCrlEntryDetails(crlEntryDetails);
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo()
	{
		return c_typeinfo;
	}

	/**
	    *  This method creates a new instance of the SEQUENCE component at the specified index.
          */
	public com.obvivia.asn1.AbstractData createInstance(int index)
	{
		// The index follows the field order in c_typeinfo; for example, index 2 yields an empty
		// GeneralizedTime for badSinceDate. Anything outside 0..3 throws InternalError instead of
		// returning null.
		switch (index) {
	   		case 0: return new com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate();
	   		case 1: return new com.telrenex.asn1comp.pkix1implicit88.ReasonFlags();
	   		case 2: return new com.obvivia.asn1.GeneralizedTime();
	   		case 3: return new com.telrenex.asn1comp.pkix1explicit88.Extensions();
	   		default: throw new InternalError("AbstractCollection.createInstance()");
		}
	}

	/**
	 * Each delete/has pair passes its field's slot index to the inherited setComponentAbsent or
	 * componentIsPresent; certDetails has neither, being the required field.
	 */
	public void deleteBadSinceDate()
	{
		setComponentAbsent(2);
	}

	public void deleteCrlEntryDetails()
	{
		setComponentAbsent(3);
	}

	public void deleteRevocationReason()
	{
		setComponentAbsent(1);
	}

	public com.obvivia.asn1.GeneralizedTime getBadSinceDate()
	{
		// Returns the slot as stored, so it is null until a setter, constructor or initComponents
		// fills it.
		return (com.obvivia.asn1.GeneralizedTime)mComponents[2];
	}

	public com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate getCertDetails()
	{
		return (com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate)mComponents[0];
	}

	public com.telrenex.asn1comp.pkix1explicit88.Extensions getCrlEntryDetails()
	{
		return (com.telrenex.asn1comp.pkix1explicit88.Extensions)mComponents[3];
	}

	public com.telrenex.asn1comp.pkix1implicit88.ReasonFlags getRevocationReason()
	{
		return (com.telrenex.asn1comp.pkix1implicit88.ReasonFlags)mComponents[1];
	}

	/**
	    *  This method returns the type information object associated with this class.
          */
	public com.obvivia.metadata.TypeInfo getTypeInfo()
	{
		return c_typeinfo;
	}

	public boolean hasBadSinceDate()
	{
		return componentIsPresent(2);
	}

	public boolean hasCrlEntryDetails()
	{
		return componentIsPresent(3);
	}

	public boolean hasRevocationReason()
	{
		return componentIsPresent(1);
	}

	/**
	    *  This method initializes the components of this structure.
          */
	public void initComponents()
	{
		// Overwrites all four slots with fresh empty values and discards anything already set, the
		// optional fields included.
		mComponents[0] = new com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate();
		mComponents[1] = new com.telrenex.asn1comp.pkix1implicit88.ReasonFlags();
		mComponents[2] = new com.obvivia.asn1.GeneralizedTime();
		mComponents[3] = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
	}

	public void setBadSinceDate(com.obvivia.asn1.GeneralizedTime value)
	{
		// Stores the caller's reference itself, so later changes made through that object show up
		// here.
		mComponents[2] = value;
	}

	public void setCertDetails(com.telrenex.asn1comp.pkixcrmf_2005.CertTemplate value)
	{
		mComponents[0] = value;
	}

	public void setCrlEntryDetails(com.telrenex.asn1comp.pkix1explicit88.Extensions value)
	{
		mComponents[3] = value;
	}

	public void setRevocationReason(com.telrenex.asn1comp.pkix1implicit88.ReasonFlags value)
	{
		mComponents[1] = value;
	}
}
