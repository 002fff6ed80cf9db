/*
 * Produces PBES1 AlgorithmParameters holding a salt and an iteration count. The init methods set
 * the salt length, an optional fixed salt, the count and the random source.
 * engineGenerateParameters reuses the fixed salt or draws a fresh one, then builds the result
 * through the PBES1 AlgorithmParameters of the same provider. The static parameters helper is what
 * the PBE ciphers call to turn an init spec into ready parameters.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.PBEParameterSpec;

/**
 * AlgorithmParameterGenerator "PBES1": 난수 첨가문(또는 주어진 첨가문)과 반복 횟수로 PBES1 매개변수를
 * 만든다. init(size) 의 size 는 첨가문 바이트 수이다.
 */
public class PBES1ParameterGenerator extends AlgorithmParameterGeneratorSpi {
	public static final int DEFAULT_ITERATIONS = 1024;
	/**
	 * Without any init, generation uses 8-byte salts and 1024 iterations.
	 */
	public int saltLength = 8;
	public int iterationCount = DEFAULT_ITERATIONS;
	public byte[] salt;
	public SecureRandom random;

	protected void engineInit(int size, SecureRandom random) {
		this.saltLength = size;
		this.random = random;
		// Clearing salt means a size-only init discards a salt fixed by an earlier spec init, so a
		// random salt of the new size is drawn.
		this.salt = null;
	}

	protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random)
			throws InvalidAlgorithmParameterException {
		this.random = random;
		if (spec instanceof PBEParameterSpec) {
			// A PBEParameterSpec fixes this exact salt for every later generate. saltLength is
			// left unchanged but goes unused while salt is set.
			salt = ((PBEParameterSpec) spec).getSalt();
			iterationCount = ((PBEParameterSpec) spec).getIterationCount();
		} else if (spec instanceof PBEGenParameterSpec) {
			salt = null;
			saltLength = ((PBEGenParameterSpec) spec).getSaltLength();
			iterationCount = ((PBEGenParameterSpec) spec).getIterationCount();
		} else
			throw new InvalidAlgorithmParameterException("PBEParameterSpec 또는 PBEGenParameterSpec 이 되어야 합니다.");
	}

	/**
	 * 암호 초기화에 주어진 명세로 PBES1 매개변수를 정한다: PBEParameterSpec 은 그대로, PBEGenParameterSpec 과
	 * null(8 바이트 첨가문)은 새로 만든다.
	 */
	public static AlgorithmParameters parameters(AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidAlgorithmParameterException {
		try {
			if (spec instanceof PBEParameterSpec) {
				AlgorithmParameters aps = AlgorithmParameters.getInstance("PBES1", "JeTS");
				aps.init(spec);
				return aps;
			}
			// Any spec type other than the two handled ones, or null, is refused before a
			// generator is created.
			if (spec != null && !(spec instanceof PBEGenParameterSpec))
				throw new InvalidAlgorithmParameterException("매개변수는 PBEParameterSpec 또는 PBEGenParameterSpec의 인스턴스가 되어야 합니다.");
			AlgorithmParameterGenerator apg = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
			// A null spec means a random 8-byte salt with the fresh generator's default of 1024
			// iterations.
			if (spec == null)
				apg.init(8, sr);
			else
				apg.init(spec, sr);
			return apg.generateParameters();
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류 : " + e.getMessage());
		}
	}

	protected AlgorithmParameters engineGenerateParameters() {
		byte[] s = salt;
		if (s == null) {
			s = new byte[saltLength];
			(random == null ? new SecureRandom() : random).nextBytes(s);
		}
		try {
			AlgorithmParameters ap = AlgorithmParameters.getInstance("PBES1", "JeTS");
			ap.init(new PBEParameterSpec(s, iterationCount));
			return ap;
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
