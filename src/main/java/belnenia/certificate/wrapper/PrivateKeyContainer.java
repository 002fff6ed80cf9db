/*
 * Contract for a private key kept in its encrypted, storable form. It can be decoded from ASN.1,
 * re-encrypted under a password, serialized, and decrypted into a PrivateKeyInstance. Because it
 * extends PrivateKey, a container can be passed wherever a key is expected, even though it holds
 * the encrypted form.
 */
package belnenia.certificate.wrapper;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;

/**
 * 저장매체의 (암호화된) 개인키. decrypt 로 사용할 수 있는 개인키를 얻는다.
 */
public interface PrivateKeyContainer extends PrivateKey {
	public void decode(ASN1 der) throws ASN1Exception;

	public PrivateKeyInstance decrypt(char[] password) throws GeneralSecurityException;

	public PrivateKeyInstance decrypt(byte[] password) throws GeneralSecurityException;

	public void encrypt(char[] password, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException;

	public void encrypt(char[] password, int iterationCount, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException;

	public void encrypt(byte[] password, int iterationCount, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException;

	public AlgorithmID getEncryptionAlgorithm();

	/**
	 * In FileSystemPrivateKeyContainer this returns the wrapped key or null, while
	 * getRealKeyInstance returns the same key unwrapped.
	 */
	public PrivateKeyInstance getPrivateKeyInfo();

	public PrivateKey getRealKeyInstance();

	public ASN1 toASN1();

	public void writeTo(OutputStream output) throws IOException;
}
