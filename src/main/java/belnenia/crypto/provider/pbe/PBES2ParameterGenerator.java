/*
 * Produces PBES2 AlgorithmParameters with a random salt, an iteration count and a random 16-byte
 * IV. The init methods set the salt length, the count and the random source.
 * engineGenerateParameters draws a new salt and IV on every call, and the static parameters helper
 * turns a cipher's init spec into ready parameters.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameterGeneratorSpi;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import belnenia.crypto.spec.PBES2ParamSpec;

/**
 * AlgorithmParameterGenerator "PBES2": 난수 첨가문과 16 바이트 초기 벡터로 PBES2 매개변수를 만든다.
 * init(size) 의 size 는 첨가문 바이트 수이다.
 */
public class PBES2ParameterGenerator extends AlgorithmParameterGeneratorSpi {
	public int saltLength = 8;
	/**
	 * The defaults match PBES1: an 8-byte salt and 1024 iterations.
	 */
	public int iterationCount = PBES1ParameterGenerator.DEFAULT_ITERATIONS;
	public SecureRandom random;

	protected void engineInit(int size, SecureRandom random) {
		this.saltLength = size;
		this.random = random;
	}

	protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random)
			throws InvalidAlgorithmParameterException {
		// A complete PBES2ParamSpec is not accepted here; such ready parameters are handled in
		// parameters() instead.
		if (!(spec instanceof PBEGenParameterSpec))
			throw new InvalidAlgorithmParameterException("PBEGenParameterSpec 이 되어야 합니다.");
		this.random = random;
		saltLength = ((PBEGenParameterSpec) spec).getSaltLength();
		iterationCount = ((PBEGenParameterSpec) spec).getIterationCount();
	}

	/**
	 * 암호 초기화에 주어진 명세로 PBES2 매개변수를 정한다: PBES2ParamSpec 은 그대로, PBEGenParameterSpec 과
	 * null(8 바이트 첨가문)은 새로 만든다.
	 */
	public static AlgorithmParameters parameters(AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidAlgorithmParameterException {
		try {
			if (spec instanceof PBES2ParamSpec) {
				AlgorithmParameters aps = AlgorithmParameters.getInstance("PBES2", "JeTS");
				aps.init(spec);
				return aps;
			}
			// Only PBES2ParamSpec, PBEGenParameterSpec or null get past this point.
			if (spec != null && !(spec instanceof PBEGenParameterSpec))
				throw new InvalidAlgorithmParameterException("매개변수는 PBES2ParamSpec 또는 PBEGenParameterSpec의 인스턴스가 되어야 합니다.");
			AlgorithmParameterGenerator apg = AlgorithmParameterGenerator.getInstance("PBES2", "JeTS");
			// A null spec gives an 8-byte random salt and the fresh generator's default of 1024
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
		// A null random source falls back to a new SecureRandom for this call.
		SecureRandom r = (random == null) ? new SecureRandom() : random;
		byte[] salt = new byte[saltLength];
		// 16 bytes matches the SEED block size, which PBES2WithSHAAndSEED uses as the CBC IV.
		byte[] iv = new byte[16];
		r.nextBytes(salt);
		r.nextBytes(iv);
		try {
			AlgorithmParameters ap = AlgorithmParameters.getInstance("PBES2", "JeTS");
			ap.init(new PBES2ParamSpec(salt, iterationCount, iv));
			return ap;
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}
}
