/*
 * Sets up the PKCS#1 v1.5 RSA signature base with the MD5 identifier and digest.
 */
package belnenia.crypto.provider.rsa;

import belnenia.crypto.provider.md.MD5;
import belnenia.pki.asn1.AlgorithmID;

/**
 * Signature "MD5withRSA" (PKCS#1 v1.5).
 */
public class MD5withRSA extends RSASignature {
	public MD5withRSA() {
		super(AlgorithmID.md5);
		hash = new MD5();
	}
}
