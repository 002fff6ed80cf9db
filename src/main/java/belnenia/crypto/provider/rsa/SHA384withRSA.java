/*
 * Sets up the PKCS#1 v1.5 RSA signature base with the SHA-384 identifier and digest.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.SHA384;
import belnenia.pki.asn1.AlgorithmID;

/**
 * Signature "SHA384withRSA" (PKCS#1 v1.5).
 */
public class SHA384withRSA extends RSASignature {
	public SHA384withRSA() {
		super(AlgorithmID.sha384);
		hash = new SHA384();
	}
}
