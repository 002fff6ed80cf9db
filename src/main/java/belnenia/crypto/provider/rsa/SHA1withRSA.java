/*
 * Sets up the PKCS#1 v1.5 RSA signature base with the SHA-1 identifier and digest.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA1;
import belnenia.pki.asn1.AlgorithmID;

/**
 * Signature "SHA1withRSA" (PKCS#1 v1.5).
 */
public class SHA1withRSA extends RSASignature {
	public SHA1withRSA() {
		super(AlgorithmID.sha1);
		hash = new SHA1();
	}
}
