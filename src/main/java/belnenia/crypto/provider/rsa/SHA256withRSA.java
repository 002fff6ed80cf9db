/*
 * Sets up the PKCS#1 v1.5 RSA signature base with the SHA-256 identifier and digest.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA256;
import belnenia.pki.asn1.AlgorithmID;

/**
 * Signature "SHA256withRSA" (PKCS#1 v1.5).
 */
public class SHA256withRSA extends RSASignature {
	public SHA256withRSA() {
		super(AlgorithmID.sha256);
		hash = new SHA256();
	}
}
