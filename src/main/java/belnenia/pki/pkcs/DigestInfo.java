/*
 * Holds a digest value with the AlgorithmID that produced it and converts it to and from an ASN.1
 * SEQUENCE of that algorithm identifier followed by an OCTET STRING. decode and toASN1 mirror each
 * other, and toByteArray DER-encodes whatever toASN1 builds.
 */
package belnenia.pki.pkcs;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsUtil;

public class DigestInfo implements ASN1Structure {

	public AlgorithmID aid;

	public byte[] dv;

	public DigestInfo(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public DigestInfo(AlgorithmID digestAlgorithm, byte[] digest) {
		aid = digestAlgorithm;
		dv = digest;
	}

	/**
	 * Reads components by position, 0 for the algorithm and 1 for the digest; any failure, such as
	 * a missing component or a value that is not a byte array, is rethrown as ASN1Exception
	 * carrying the original exception text.
	 */
	public void decode(ASN1 asn1) throws ASN1Exception {
		try {
			aid = new AlgorithmID(asn1.getComponentAt(0));
			dv = (byte[]) asn1.getComponentAt(1).getValue();
		} catch (Exception e) {
			throw new ASN1Exception(e.toString());
		}
	}

	public byte[] getDigest() {
		return dv;
	}

	public AlgorithmID getDigestAlgorithm() {
		return aid;
	}

	public ASN1 toASN1() {
		Constructed digestInfo = new SEQUENCE();
		digestInfo.addComponent(aid.toASN1());
		digestInfo.addComponent(new OctetString(dv));
		return digestInfo;
	}

	public byte[] toByteArray() {
		return DERCoder.encode(toASN1());
	}

	public String toString() {
		return toString(false);
	}

	public String toString(boolean detail) {
		StringBuffer buf = new StringBuffer();
		buf.append("다이제스트 알고리즘: " + aid + "\n");
		buf.append("다이제스트: " + dv.length + " 바이트 [" + JetsUtil.toString(dv, 0, 5) + "...]\n");
		return buf.toString();
	}

}
