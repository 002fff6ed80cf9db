/*
 * Carries the inputs for generating PBE parameters, stored as given with no range check. The PBES1
 * and PBES2 parameter generators here read only the salt length and the iteration count.
 */
package belnenia.crypto.provider.pbe;

import java.security.spec.AlgorithmParameterSpec;

/**
 * PBE 매개변수 생성 명세: 첨가문(salt) 길이, 반복 횟수, 키 길이(바이트).
 */
public class PBEGenParameterSpec implements AlgorithmParameterSpec {
	public int saltLength;
	public int iterationCount;
	public int keyLength;

	public PBEGenParameterSpec(int saltLength, int iterationCount, int keyLength) {
		this.saltLength = saltLength;
		this.iterationCount = iterationCount;
		this.keyLength = keyLength;
	}

	public int getSaltLength() {
		return saltLength;
	}

	public int getIterationCount() {
		return iterationCount;
	}

	public int getKeyLength() {
		return keyLength;
	}
}
