/*
 * Contract for a certificate request that exposes its public key and checks its own signature.
 */
package belnenia.pki.pkcs;

import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.SignatureException;

public interface CertificateRequest {
   public PublicKey getPublicKey() throws InvalidKeyException;
   public boolean verify() throws SignatureException;
}
