package belnenia.pki.pkcs;

import java.security.NoSuchAlgorithmException;

import belnenia.pki.asn1.AlgorithmID;

/**
 * Supplies a SignerInfo with the digest of the signed content under a given algorithm.
 */
public interface DigestProvider {
   public byte[] getMessageDigest(AlgorithmID algorithm) throws NoSuchAlgorithmException;
}
