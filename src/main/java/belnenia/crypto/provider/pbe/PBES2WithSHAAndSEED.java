/*
 * Password-based SEED-CBC with PKCS5 padding. Each init first settles the PBES2 parameters, either
 * passed in or built by PBES2ParameterGenerator.parameters, and stores them in aps. It then
 * derives a 16-byte key with PBKDF2 from the password bytes, salt and count, and hands that key
 * and the IV to SEED's init. engineGetParameters returns aps, so the decrypting side can reuse the
 * same salt, count and IV.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;

import belnenia.crypto.provider.cipher.SEED;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.crypto.spec.PBES2ParamSpec;

/**
 * Cipher "PBES2WithSHAAndSEED" (PKCS#5 v2.0 PBES2): PBKDF2(HMAC-SHA1) 로 16 바이트 키를 유도하여
 * SEED-CBC(PKCS5Padding) 로 암복호한다. 유도는 Spongy Castle 의 PKCS5S2ParametersGenerator 가 한다.
 */
public class PBES2WithSHAAndSEED extends SEED {
	public AlgorithmParameters aps;

	public PBES2WithSHAAndSEED() throws NoSuchPaddingException, NoSuchAlgorithmException {
		// Padding and mode are set here through super. The engineSetMode override below ignores
		// later requests, so the cipher stays in CBC.
		super.engineSetPadding("PKCS5Padding");
		super.engineSetMode("CBC");
	}

	private void deriveKeyAndInit(int opmode, Key key, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The key's encoded bytes serve as the PBKDF2 password.
		if (key == null || !"RAW".equalsIgnoreCase(key.getFormat()))
			throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		PBES2ParamSpec ps;
		try {
			ps = aps.getParameterSpec(PBES2ParamSpec.class);
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator();
		gen.init(key.getEncoded(), ps.getSalt(), ps.getIterationCount());
		// The size is in bits, so 128 gives a 16-byte SEED key. The generator's default PRF is
		// HMAC with SHA-1.
		byte[] dk = ((KeyParameter) gen.generateDerivedParameters(128)).getKey();
		super.engineInit(opmode, new RawSecretKey(dk, "SEED"), new IvParameterSpec(ps.getIV()), sr);
	}

	public AlgorithmParameters engineGetParameters() {
		return aps;
	}

	/**
	 * Mode requests are ignored, which keeps the CBC set in the constructor.
	 */
	public void engineSetMode(String str) {
	}

	public void engineInit(int opmode, Key key, SecureRandom sr) throws InvalidKeyException {
		try {
			// A null spec creates fresh parameters with an 8-byte salt. Parameter errors are
			// rethrown as InvalidKeyException, the only checked type this signature allows.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, sr);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Only parameters whose algorithm name is PBES2 are accepted. They are stored before
		// derivation, so engineGetParameters returns them.
		if (params == null || !"PBES2".equals(params.getAlgorithm()))
			throw new InvalidAlgorithmParameterException("매개변수는 PBES2 타입이 되어야 합니다.");
		aps = params;
		deriveKeyAndInit(opmode, key, sr);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// To decrypt, the spec must carry the encryptor's salt, count and IV. A null spec or a
		// PBEGenParameterSpec produces new random values instead.
		aps = PBES2ParameterGenerator.parameters(spec, sr);
		deriveKeyAndInit(opmode, key, sr);
	}
}
