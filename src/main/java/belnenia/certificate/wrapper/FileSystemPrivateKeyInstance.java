/*
 * Wraps an already decrypted PrivateKey so it can be passed as a PrivateKeyInstance. The three
 * PrivateKey methods forward to that key, and getKeyInstance returns the same object.
 */
package belnenia.certificate.wrapper;

import java.security.PrivateKey;

/**
 * 파일(NPKI signPri.key)에서 복호화한 개인키. 부호와 알고리즘은 감싼 키의 것이다.
 */
public class FileSystemPrivateKeyInstance implements PrivateKeyInstance {
	public static final long serialVersionUID = 1L;
	public PrivateKey keyInstance;

	public FileSystemPrivateKeyInstance(PrivateKey keyInstance) {
		this.keyInstance = keyInstance;
	}

	public String getAlgorithm() {
		return keyInstance.getAlgorithm();
	}

	public byte[] getEncoded() {
		return keyInstance.getEncoded();
	}

	public String getFormat() {
		return keyInstance.getFormat();
	}

	public PrivateKey getKeyInstance() {
		return keyInstance;
	}
}
