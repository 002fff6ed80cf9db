/*
 * Adapts an EncPrivateKeyInfo, an encrypted PKCS#8 key, to PrivateKeyContainer by forwarding every
 * call to it. A decrypted PrivateKey is wrapped in FileSystemPrivateKeyInstance before it leaves
 * this class, except through getRealKeyInstance, which returns it unwrapped. decode and the
 * encrypt overloads return nothing, so their effect can only show up through later calls on that
 * same wrapped object.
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
import belnenia.pki.pkcs.EncPrivateKeyInfo;

/**
 * 파일(NPKI signPri.key)의 PKCS#8 암호화 개인키를 감싼다.
 */
public class FileSystemPrivateKeyContainer implements PrivateKeyContainer {
	public static final long serialVersionUID = 1L;
	/**
	 * The container's only state. It is not checked for null, so a null passed to the constructor
	 * causes a NullPointerException on the first method call.
	 */
	public EncPrivateKeyInfo encPrivateKeyInfo;

	public FileSystemPrivateKeyContainer(EncPrivateKeyInfo encPrivateKeyInfo) {
		this.encPrivateKeyInfo = encPrivateKeyInfo;
	}

	public void decode(ASN1 der) throws ASN1Exception {
		encPrivateKeyInfo.decode(der);
	}

	public PrivateKeyInstance decrypt(char[] password) throws GeneralSecurityException {
		// The two decrypt overloads differ only in the password type. If the wrapped decrypt
		// throws, the exception propagates and no wrapper is created.
		return new FileSystemPrivateKeyInstance(encPrivateKeyInfo.decrypt(password));
	}

	public PrivateKeyInstance decrypt(byte[] password) throws GeneralSecurityException {
		return new FileSystemPrivateKeyInstance(encPrivateKeyInfo.decrypt(password));
	}

	public void encrypt(char[] password, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException {
		encPrivateKeyInfo.encrypt(password, encryptionAlg, random);
	}

	public void encrypt(char[] password, int iterationCount, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException {
		encPrivateKeyInfo.encrypt(password, iterationCount, encryptionAlg, random);
	}

	public void encrypt(byte[] password, int iterationCount, AlgorithmID encryptionAlg, SecureRandom random) throws NoSuchAlgorithmException {
		encPrivateKeyInfo.encrypt(password, iterationCount, encryptionAlg, random);
	}

	public AlgorithmID getEncryptionAlgorithm() {
		return encPrivateKeyInfo.getEncryptionAlgorithm();
	}

	public String getAlgorithm() {
		return encPrivateKeyInfo.getAlgorithm();
	}

	public byte[] getEncoded() {
		return encPrivateKeyInfo.getEncoded();
	}

	public String getFormat() {
		return encPrivateKeyInfo.getFormat();
	}

	public PrivateKeyInstance getPrivateKeyInfo() {
		PrivateKey pk = encPrivateKeyInfo.getPrivateKeyInfo();
		// Returns null, not a wrapper around null, when the wrapped info yields no key, so callers
		// must test the result.
		return pk == null ? null : new FileSystemPrivateKeyInstance(pk);
	}

	public PrivateKey getRealKeyInstance() {
		return encPrivateKeyInfo.getPrivateKeyInfo();
	}

	public ASN1 toASN1() {
		return encPrivateKeyInfo.toASN1();
	}

	public void writeTo(OutputStream output) throws IOException {
		encPrivateKeyInfo.writeTo(output);
	}
}
