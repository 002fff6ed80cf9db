/*
 * Represents IssuerSerial as a two-field SEQUENCE of an issuer GeneralNames and a serialNumber
 * CertificateSerialNumber. The base class's mComponents array holds the fields at the positions
 * _Issuer and _SerialNumber, and the getters, setters, createInstance and initComponents all index
 * it by those constants. c_typeinfo ties each position to its field name, type and tag for the
 * library.
 */
package com.telrenex.asn1comp.pkix1implicit88;

public class IssuerSerial extends com.obvivia.asn1.Sequence {

	public IssuerSerial(com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer, com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber) {
		// The array must be sized before the setters run, since they store into it; its length of
		// two matches the two field constants.
		mComponents = new com.obvivia.asn1.AbstractData[2];
		setIssuer(issuer);
		setSerialNumber(serialNumber);
	}

	public IssuerSerial() {
		// Both fields stay null here until they are set or initComponents is called.
		mComponents = new com.obvivia.asn1.AbstractData[2];
	}

	/**
	 * Create an instance of a sequence component for use in decoding. This implementation is for internal use only and can be ignored by the user.
	 */

	public com.obvivia.asn1.AbstractData createInstance(int id) {
		// Maps a field position to a new, empty object of that field's type; for example, id 1
		// gives a CertificateSerialNumber.
		switch (id) {
      case _Issuer:
        return new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();

      case _SerialNumber:
        return new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();

		}

		// Any id other than 0 or 1 falls through to this error.
		throw new InternalError("AbstractCollection.createInstance()");
	}

	/**
	 * Gets the issuer component.
	 */

	public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getIssuer() {
		// Returns null if the issuer has not been set or initialized.
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralNames) mComponents[_Issuer]);
	}

	/**
	 * Gets serialNumber component.
	 */

	public com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber getSerialNumber() {
		return ((com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber) mComponents[_SerialNumber]);
	}

	/**
	 * Get the metadata information for this type.
	 */

	public com.obvivia.metadata.TypeInfo getTypeInfo() {
		return c_typeinfo;
	}

	public static com.obvivia.metadata.TypeInfo getStaticTypeInfo() {
		return c_typeinfo;
	}

	/**
	 * Initialize the components.
	 */

	public void initComponents() {
		// Replaces both fields with new empty objects, discarding any values already stored.
		mComponents[_Issuer] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
		mComponents[_SerialNumber] = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();

	}

	/**
	 * Sets the issuer component.
	 */

	public void setIssuer(com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer) {
		mComponents[_Issuer] = issuer;
	}

	/**
	 * Sets the serialNumber component.
	 */

	public void setSerialNumber(com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serialNumber) {
		mComponents[_SerialNumber] = serialNumber;
	}

	public static final com.obvivia.metadata.SequenceInfo c_typeinfo;

	/**
	 * These positions index mComponents and must agree with the array length and with the metadata
	 * below.
	 */
	static final int _Issuer = 0;
	static final int _SerialNumber = 1;

	static {

		// The tag decoders pair tag 16, SEQUENCE, with the issuer position and tag 2, INTEGER,
		// with the serialNumber position.
		c_typeinfo = new com.obvivia.metadata.SequenceInfo(new com.obvivia.metadata.Tags(new short[]{16}, new com.obvivia.metadata.XTags(0, null, "IssuerSerial", null)),
				new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "IssuerSerial"), new com.obvivia.metadata.QName("PKIX1Implicit88", "IssuerSerial"),
				18, null, new com.obvivia.metadata.Fields(new com.obvivia.metadata.SequenceFieldInfo[] { new com.obvivia.metadata.SequenceFieldInfo(
						new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1implicit88", "GeneralNames")), "issuer", _Issuer, 2, null)
,
						new com.obvivia.metadata.SequenceFieldInfo(
								new com.obvivia.metadata.TypeInfoRef(new com.obvivia.metadata.QName("com.telrenex.asn1comp.pkix1explicit88", "CertificateSerialNumber")),
								"serialNumber", _SerialNumber, 2, null)

				}), 0, new com.obvivia.metadata.TagDecoders(new com.obvivia.metadata.TagDecoder[] { new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] { new com.obvivia.metadata.TagDecoderElement(
						(short) 16, _Issuer) })
,
		new com.obvivia.metadata.TagDecoder(new com.obvivia.metadata.TagDecoderElement[] {
				new com.obvivia.metadata.TagDecoderElement((short) 2, _SerialNumber) })

		}), 0, null, null);
	}
}
