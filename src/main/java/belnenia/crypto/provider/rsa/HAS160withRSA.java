/*
 * Sets up the PKCS#1 v1.5 RSA signature base with the HAS-160 identifier and digest.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.HAS160;
import belnenia.pki.asn1.AlgorithmID;

/**
 * Signature "HAS160withRSA" (PKCS#1 v1.5).
 */
public class HAS160withRSA extends RSASignature {
	public HAS160withRSA() {
		super(AlgorithmID.has160);
		hash = new HAS160();
	}
}
