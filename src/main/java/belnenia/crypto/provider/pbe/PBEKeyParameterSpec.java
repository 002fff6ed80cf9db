/*
 * Bundles the inputs for a PBKDF2 key derivation in public fields that the getters return. The
 * password and salt arrays are kept by reference, so later changes the caller makes to them show
 * through the getters.
 */
package belnenia.crypto.provider.pbe;

import java.security.spec.AlgorithmParameterSpec;

/**
 * PBKDF2 키 유도 명세: 패스워드, 첨가문, 반복 횟수, 유도 키 길이(바이트), 만들 키의 알고리즘 이름.
 */
public class PBEKeyParameterSpec implements AlgorithmParameterSpec {
	public byte[] password;
	public byte[] salt;
	public int iterationCount;
	public int keyLength;
	public String algorithm;

	public PBEKeyParameterSpec(byte[] password, byte[] salt, int iterationCount, int keyLength, String algorithm) {
		this.password = password;
		this.salt = salt;
		this.iterationCount = iterationCount;
		this.keyLength = keyLength;
		this.algorithm = algorithm;
	}

	public byte[] getPassword() {
		return password;
	}

	public byte[] getSalt() {
		return salt;
	}

	public int getIterationCount() {
		return iterationCount;
	}

	public int getKeyLength() {
		return keyLength;
	}

	public String getAlgorithm() {
		return algorithm;
	}
}
