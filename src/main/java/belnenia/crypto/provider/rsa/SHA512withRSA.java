/*
 * Sets up the PKCS#1 v1.5 RSA signature base with the SHA-512 identifier and digest.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA512;
import belnenia.pki.asn1.AlgorithmID;

/**
 * Signature "SHA512withRSA" (PKCS#1 v1.5).
 */
public class SHA512withRSA extends RSASignature {
	public SHA512withRSA() {
		super(AlgorithmID.sha512);
		hash = new SHA512();
	}
}
