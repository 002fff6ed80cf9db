/*
 * Models a three-component SEQUENCE: an issuer GeneralNames, a CertificateSerialNumber and an
 * optional UniqueIdentifier, stored at indices 0, 1 and 2 of the inherited mComponents array. The
 * constructors size that array to three and fill it through the setters, leaving index 2 null when
 * no issuerUID is given. Each decoder table in c_typeinfo expects one tag for its position: 16 for
 * the issuer, 2 (INTEGER) for the serial and 3 (BIT STRING) for issuerUID. Only issuerUID, the one
 * field whose flag is 3 rather than 2, gets delete and has methods.
 */
package com.telrenex.asn1comp.pkixattributecertificate;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Sequence;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.SequenceFieldInfo;
import com.obvivia.metadata.SequenceInfo;
import com.obvivia.metadata.TagDecoder;
import com.obvivia.metadata.TagDecoderElement;
import com.obvivia.metadata.TagDecoders;
import com.obvivia.metadata.Tags;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.TypeInfoRef;
import com.obvivia.metadata.XTags;

public class IssuerSerial extends Sequence {

	/**
	 * Field order here fixes the indices used by every getter, setter and createInstance case
	 * below; reordering it would break them all.
	 */
	public static final SequenceInfo c_typeinfo = new SequenceInfo(new Tags(new short[]{16}, new XTags(0,null,"IssuerSerial",null)), new QName("com.telrenex.asn1comp.pkixattributecertificate","IssuerSerial"), new QName("PKIXAttributeCertificate","IssuerSerial"), 18, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1implicit88","GeneralNames")), "issuer", (short) 0, (short) 2, null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","CertificateSerialNumber")), "serial", (short) 1, (short) 2, null),new SequenceFieldInfo(new TypeInfoRef(new QName("com.telrenex.asn1comp.pkix1explicit88","UniqueIdentifier")), "issuerUID", (short) 2, (short) 3, null)}), (short) 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, (short) 0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, (short) 1)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 3, (short) 2)})}), 0, null, null);
	

	public IssuerSerial() {
		super();
		this.mComponents = new AbstractData[3];
	}
	
	
	
	/**
	 * Leaves index 2 null, so no issuerUID is held.
	 */
	public IssuerSerial(com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer, com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serial) {
		super();
		this.mComponents = new AbstractData[3];
		setIssuer(issuer);
		setSerial(serial);
	}
	

	public IssuerSerial(com.telrenex.asn1comp.pkix1implicit88.GeneralNames issuer, com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber serial, com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier issuerUID) {
		super();
		this.mComponents = new AbstractData[3];
		setIssuer(issuer);
		setSerial(serial);
		setIssuerUID(issuerUID);
	}
	

	/**
	 * Maps a field index to a fresh empty component: 0 to GeneralNames, 1 to
	 * CertificateSerialNumber, 2 to UniqueIdentifier. Anything else throws InternalError.
	 */
	public AbstractData createInstance(int param) {
		AbstractData value = null;
		switch (param) {
			case 0 :
				value = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
			break;
			case 1 :
				value = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
			break;
			case 2 :
				value = new com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier();
			break;
			default :
				throw new InternalError("AbstractCollection.createInstance()");
		}
		return value;
	};
	

	/**
	 * Marks index 2 absent in the base class; hasIssuerUID reads the same index.
	 */
	public void deleteIssuerUID() {
		setComponentAbsent((short) 2);
	}
	

	public com.telrenex.asn1comp.pkix1implicit88.GeneralNames getIssuer() {
		return (com.telrenex.asn1comp.pkix1implicit88.GeneralNames) mComponents[0];
	}
	

	/**
	 * Returns null when issuerUID was never set by a constructor, setter or initComponents.
	 */
	public com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier getIssuerUID() {
		return (com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier) mComponents[2];
	}
	

	public com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber getSerial() {
		return (com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber) mComponents[1];
	}
	

	public TypeInfo getTypeInfo() {
		return IssuerSerial.c_typeinfo;
	}
	

	public boolean hasIssuerUID() {
		return (componentIsPresent((short) 2));
	}
	

	/**
	 * Replaces all three slots with new empty objects, including the optional issuerUID.
	 */
	public void initComponents() {
		mComponents[0] = new com.telrenex.asn1comp.pkix1implicit88.GeneralNames();
		mComponents[1] = new com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber();
		mComponents[2] = new com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier();
	}
	

	/**
	 * This setter and the two below store references directly, without copying.
	 */
	public void setIssuer(com.telrenex.asn1comp.pkix1implicit88.GeneralNames param) {
		mComponents[0] = param;
	}
	

	public void setIssuerUID(com.telrenex.asn1comp.pkix1explicit88.UniqueIdentifier param) {
		mComponents[2] = param;
	}
	

	public void setSerial(com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber param) {
		mComponents[1] = param;
	}
	

	public static TypeInfo getStaticTypeInfo() {
		return IssuerSerial.c_typeinfo;
	}
	

}
