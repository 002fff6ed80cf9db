/*
 * Represents one revoked-certificate entry of an X.509 CRL, as a serial number, a revocation time
 * and optional entry extensions, and adapts it to the JDK X509CRLEntry type. An entry is built
 * either from its ASN.1 SEQUENCE through decode or from a certificate and a date; toASN1 and
 * getEncoded write it back, and the extension queries pass through to the held X509Extensions.
 */
package belnenia.pki.x509;

import java.math.BigInteger;
import java.security.cert.X509CRLEntry;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;

/**
 * CRL의 폐지 항목.
 * 
 * <pre>
 * SEQUENCE { userCertificate CertificateSerialNumber, revocationDate Time,
 *            crlEntryExtensions Extensions OPTIONAL }
 * </pre>
 */
public class RevokedCertificate extends X509CRLEntry implements ASN1Structure {
	public BigInteger sn;
	public ChoiceOfTime rd;
	public X509Extensions es;

	public RevokedCertificate(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	/**
	 * Only the certificate's serial number is kept, and es stays null, so the entry starts with no
	 * extensions.
	 */
	public RevokedCertificate(java.security.cert.X509Certificate cert, Date date) {
		sn = cert.getSerialNumber();
		rd = new ChoiceOfTime(date);
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		sn = (BigInteger) asn1.getComponentAt(0).getValue();
		rd = new ChoiceOfTime(asn1.getComponentAt(1));
		// A third component is taken as the extensions; a parse failure there is rethrown as
		// ASN1Exception so callers see one error type.
		if (asn1.countComponents() > 2) {
			try {
				es = new X509Extensions(asn1.getComponentAt(2));
			} catch (X509ExtensionException e) {
				throw new ASN1Exception(e.getMessage());
			}
		}
	}

	public ASN1 toASN1() {
		Constructed seq = new SEQUENCE();
		seq.addComponent(new INTEGER(sn));
		seq.addComponent(rd.toASN1());
		// An extensions object with no entries is left out, so the encoding matches the OPTIONAL
		// field being absent.
		if (es != null && es.hasExtensions()) {
			try {
				seq.addComponent(es.toASN1());
			} catch (X509ExtensionException e) {
				throw new JetsErrorException(e);
			}
		}
		return seq;
	}

	public byte[] getEncoded() {
		return DERCoder.encode(toASN1());
	}

	public BigInteger getSerialNumber() {
		return sn;
	}

	public Date getRevocationDate() {
		return rd.getDate();
	}

	public boolean hasExtensions() {
		return es != null && es.hasExtensions();
	}

	/** 확장필드 값(extnValue OCTET STRING의 내용)을 반환한다. */
	public byte[] getExtensionValue(String oid) {
		return es == null ? null : es.getExtensionValue(oid);
	}

	/**
	 * With no extensions these return null rather than an empty set.
	 */
	public Set getCriticalExtensionOIDs() {
		return es == null ? null : ids(es.getCriticalExtensionOIDs());
	}

	public Set getNonCriticalExtensionOIDs() {
		return es == null ? null : ids(es.getNonCriticalExtensionOIDs());
	}

	/**
	 * Turns a set of ObjectID into a set of their ID strings, the form the JDK extension queries
	 * return.
	 */
	private static Set ids(Set oids) {
		Set s = new HashSet();
		for (Iterator i = oids.iterator(); i.hasNext();)
			s.add(((ObjectID) i.next()).getID());
		return s;
	}

	public boolean hasUnsupportedCriticalExtension() {
		return es != null && es.hasUnsupportedCriticalExtension();
	}

	public String toString() {
		return toString(false);
	}

	/** detail 이면 확장필드도 보인다. */
	public String toString(boolean detail) {
		return "일련번호: " + sn + " 폐지일시: " + rd + (detail && es != null ? "\n" + es : "");
	}
}
