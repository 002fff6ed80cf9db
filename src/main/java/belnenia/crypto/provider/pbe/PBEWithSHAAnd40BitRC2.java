/*
 * Implements password-based RC2 with a 40-bit key by reusing the PKCS#12 derivation of
 * PBEWithSHAAnd3DES and initializing the inherited RC2 cipher with the derived key and IV. The
 * init overloads follow the same order: store parameters in aps, then derive from the salt and
 * count found there.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

import belnenia.crypto.provider.cipher.RC2;
import belnenia.crypto.provider.key.RawSecretKey;

/**
 * Cipher "PBEWithSHAAnd40BitRC2" (PKCS#12 pbeWithSHAAnd40BitRC2-CBC): 키와 초기 벡터는 PBEWithSHAAnd3DES 와 같이 유도한다.
 */
public class PBEWithSHAAnd40BitRC2 extends RC2 {
	public AlgorithmParameters aps;

	public PBEWithSHAAnd40BitRC2() {
		padding = true;
		mode = 2;
	}

	private byte[][] derive(Key key, byte[] salt, int iter) {
		// Asks for 40 key bits, giving a 5-byte key and an 8-byte IV.
		return PBEWithSHAAnd3DES.pkcs12Derive(key, salt, iter, 40);
	}

	private void deriveKeyAndInit(int opmode, Key key, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Accepts RAW and RAW_BMP keys only; a null key is rejected here with InvalidKeyException.
		if (key == null || !("RAW".equalsIgnoreCase(key.getFormat()) || "RAW_BMP".equalsIgnoreCase(key.getFormat())))
			throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		PBEParameterSpec ps;
		try {
			ps = aps.getParameterSpec(PBEParameterSpec.class);
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		byte[][] kiv = derive(key, ps.getSalt(), ps.getIterationCount());
		// Hands the 5-byte key and the IV to RC2, so the RC2 key length follows the derived array.
		super.engineInit(opmode, new RawSecretKey(kiv[0], getName()), new IvParameterSpec(kiv[1]), sr);
	}

	public AlgorithmParameters engineGetParameters() {
		return aps;
	}

	public void engineSetMode(String str) {
	}

	public void engineInit(int opmode, Key key, SecureRandom sr) throws InvalidKeyException {
		try {
			// The spec overload is used with a null spec, and its parameter failure is rethrown as
			// a key failure.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, sr);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params == null || !"PBES1".equals(params.getAlgorithm()))
			throw new InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
		// Set before deriveKeyAndInit, because that method reads salt and iteration count from
		// aps.
		aps = params;
		deriveKeyAndInit(opmode, key, sr);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		aps = PBES1ParameterGenerator.parameters(spec, sr);
		deriveKeyAndInit(opmode, key, sr);
	}
}
