/*
 * Wraps an ASN.1 IssuerAndSerialNumber, which identifies a certificate by issuer name and serial
 * number, inside ASNMessageRoot. Instances can start empty, be decoded from bytes, be built from
 * either Name type plus a BigInteger, or adopt an existing AbstractData. Setters convert the
 * project Name through toAbstractData and wrap a BigInteger in a CertificateSerialNumber, and the
 * getters reverse these conversions. CMSEnvelopedData builds recipient identifiers through this
 * class.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.IssuerAndSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.CertificateSerialNumber;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.math.BigInteger;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSIssuerAndSerialNumber extends ASNMessageRoot {

	public CMSIssuerAndSerialNumber() {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		this.asn1_data = new IssuerAndSerialNumber();
	}
	
	/**
	 * Decodes the given encoded bytes into the structure.
	 */
	public CMSIssuerAndSerialNumber( byte[] data) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		this.asn1_data = ASN1Util.decode(IssuerAndSerialNumber.class.getName(), data);
	}

	public CMSIssuerAndSerialNumber(Name issuer, BigInteger serialNumber) {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		this.asn1_data = new IssuerAndSerialNumber();
		setIssuer(issuer);
		setSerialNumber(serialNumber);
	}

	/**
	 * Converts the project Name to its ASN.1 form through setIssuer; CMSEnvelopedData uses this
	 * constructor.
	 */
	public CMSIssuerAndSerialNumber(belnenia.pki.oss.pkix.Name issuerName, BigInteger serialBigInt) {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		this.asn1_data = new IssuerAndSerialNumber();
		setIssuer(issuerName);
		setSerialNumber(serialBigInt);
	}

	/**
	 * Adopts the given object as it is, with no copy or check; anything other than an
	 * IssuerAndSerialNumber fails with ClassCastException in the first getter or setter.
	 */
	public CMSIssuerAndSerialNumber(AbstractData tag) {
		super("com.telrenex.asn1comp.cms.IssuerAndSerialNumber");
		this.asn1_data = tag;
	}

	public belnenia.pki.oss.pkix.Name getIssuer() {
		// Returns null when no issuer is set instead of wrapping an absent value.
		if( ((IssuerAndSerialNumber)asn1_data).getIssuer() == null ) return null;
		return new belnenia.pki.oss.pkix.Name(((IssuerAndSerialNumber)asn1_data).getIssuer());
	}

	public BigInteger getSerialNumber() {
		if( ((IssuerAndSerialNumber)asn1_data).getSerialNumber() == null ) return null;
		return ((IssuerAndSerialNumber)asn1_data).getSerialNumber().bigIntegerValue();
	}

	public void setIssuer(Name issuerName) {
		((IssuerAndSerialNumber)asn1_data).setIssuer(issuerName);
	}

	public void setIssuer(belnenia.pki.oss.pkix.Name issuer2) {
		((IssuerAndSerialNumber)asn1_data).setIssuer((Name)issuer2.toAbstractData());
	}

	public void setSerialNumber(CertificateSerialNumber serialNumber) {
		((IssuerAndSerialNumber)asn1_data).setSerialNumber( serialNumber);
	}

	/**
	 * Wraps the BigInteger in a CertificateSerialNumber; getSerialNumber unwraps it again.
	 */
	public void setSerialNumber( BigInteger serialBigInt) {
		((IssuerAndSerialNumber)asn1_data).setSerialNumber(new CertificateSerialNumber(serialBigInt));
	}


}
