/*
 * Wraps a generated VID value, built either from an existing value or from a hash algorithm with
 * no virtualID yet. setVirtualID fills that field from an identity number and random bytes.
 * getVirtualID reads it back as raw bytes.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.telrenex.asn1comp.pkix1explicit88.HashAlgorithm;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.PrintableString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * Wraps the generated VID ::= SEQUENCE { hashAlg, virtualID OCTET STRING } held in asn1_data.
 */
public class VID extends ASNMessageRoot {
	public VID(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		asn1_data = data;
	}

	public VID(AlgorithmIdentifier hashAlg) {
		super("com.telrenex.asn1comp.pkix1explicit88.VID");
		com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier alg = (com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) hashAlg.toAbstractData();
		// Only the algorithm OID and its parameters are copied into the HashAlgorithm. virtualID
		// stays null until setVirtualID runs.
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.VID(new HashAlgorithm(alg.getAlgorithm(), alg.getParameters()), null);
	}

	public byte[] getVirtualID() {
		com.obvivia.asn1.OctetString v = ((com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data).getVirtualID();
		// Returns null while no virtualID is set.
		return v == null ? null : v.byteArrayValue();
	}

	/**
	 * virtualID = H(H(DER of SEQUENCE { PrintableString idn, BIT STRING random })) under this VID's
	 * hash algorithm, the value X509Certificate.VerifyIDN compares.
	 */
	public void setVirtualID(String idn, byte[] random) throws ASN1Exception, GeneralSecurityException, EncodeFailedException, EncodeNotSupportedException {
		com.telrenex.asn1comp.pkix1explicit88.VID vid = (com.telrenex.asn1comp.pkix1explicit88.VID) asn1_data;
		SEQUENCE idnInfo = new SEQUENCE();
		idnInfo.addComponent(new PrintableString(idn));
		// The random bytes become the BIT STRING content.
		idnInfo.addComponent(new BitString(random));

		// The digest name is derived from the hash algorithm's OID alone; its parameters are not
		// passed on.
		String hashName = ASN1Util.toScoreAid(new AlgorithmIdentifier(vid.getHashAlg().getAlgorithm())).getImplName();
		MessageDigest md = MessageDigest.getInstance(hashName, "JeTS");
		// digest resets the MessageDigest, so the second call hashes only the first result.
		byte[] once = md.digest(DERCoder.encode(idnInfo));
		vid.setVirtualID(new com.obvivia.asn1.OctetString(md.digest(once)));
	}
}
