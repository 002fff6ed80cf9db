/*
 * Pairs a hash AlgorithmID with virtual ID bytes, encoded as a SEQUENCE of the algorithm followed
 * by the bytes in an OctetString wrapped by ConSpec tag 0.
 */
package belnenia.pki.asn1;

import belnenia.pki.util.JetsUtil;

public class VirtualID implements ASN1Structure {
	public AlgorithmID ha;
	public byte[] vid;

	public VirtualID() {
	}

	public VirtualID(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	public VirtualID(AlgorithmID algorithm, byte[] vid) {
		ha = algorithm;
		this.vid = vid;
	}

	public void decode(ASN1 asn1) throws ASN1Exception {
		try {
			ha = new AlgorithmID(asn1.getComponentAt(0));
			vid = ((OctetString) ((ConSpec) asn1
					.getComponentAt(1)).getComponentAt(0)).toByteArray();
		} catch (Exception e) {
			throw new ASN1Exception(e.toString());
		}
	}

	public AlgorithmID getHashAlg() {
		return ha;
	}

	public byte[] getVirtualID() {
		return vid;
	}

	public ASN1 toASN1() {
		Constructed asn1 = new SEQUENCE();

		asn1.addComponent(ha.toASN1());
		asn1.addComponent(new ConSpec(0, new OctetString(vid), false));
		return asn1;
	}

	public String toString() {
		return JetsUtil.toString(vid);
	}
}
