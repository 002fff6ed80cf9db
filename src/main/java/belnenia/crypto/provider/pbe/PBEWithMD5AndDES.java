/*
 * Password-based DES using PKCS#5 PBES1. Each init settles the PBES1 parameters in aps and hashes
 * the password and salt with MD5 for the iteration count. The 16-byte result is split into an
 * 8-byte DES key and an 8-byte IV for DES's init. engineGetParameters returns aps, so the same
 * salt and count can be used to decrypt.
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

import org.spongycastle.crypto.digests.MD5Digest;

import belnenia.crypto.provider.cipher.DES;
import belnenia.crypto.provider.key.RawSecretKey;

/**
 * Cipher "PBEWithMD5AndDES" (PKCS#5 PBES1): DK = MD5^c(P || S), 키는 앞 8 바이트, 초기 벡터는 뒤 8 바이트.
 */
public class PBEWithMD5AndDES extends DES {
	public AlgorithmParameters aps;

	public PBEWithMD5AndDES() {
		// padding and mode belong to DES. They are fixed here, and engineSetMode is overridden
		// below so they cannot be changed.
		padding = true;
		mode = 2;
	}

	/** PKCS#5 PBKDF1(MD5). */
	private byte[][] derive(Key key, byte[] salt, int iter) {
		byte[] p = key.getEncoded();
		MD5Digest md = new MD5Digest();
		byte[] dk = new byte[16];
		// The first hash covers the password then the salt.
		md.update(p, 0, p.length);
		md.update(salt, 0, salt.length);
		md.doFinal(dk, 0);
		// Each further round rehashes the previous 16-byte result. Example: iter = 1000 gives one
		// first hash and 999 rehashes, while iter of 1 or less stops after the first hash.
		for (int i = 1; i < iter; i++) {
			md.update(dk, 0, 16);
			md.doFinal(dk, 0);
		}
		// Bytes 0 to 7 become the DES key and bytes 8 to 15 the IV.
		return new byte[][] { java.util.Arrays.copyOfRange(dk, 0, 8), java.util.Arrays.copyOfRange(dk, 8, 16) };
	}

	private void deriveKeyAndInit(int opmode, Key key, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// The key's encoded bytes serve as the password.
		if (key == null || !"RAW".equalsIgnoreCase(key.getFormat()))
			throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		PBEParameterSpec ps;
		try {
			ps = aps.getParameterSpec(PBEParameterSpec.class);
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		byte[][] kiv = derive(key, ps.getSalt(), ps.getIterationCount());
		// getName() supplies the algorithm name given to the derived key.
		super.engineInit(opmode, new RawSecretKey(kiv[0], getName()), new IvParameterSpec(kiv[1]), sr);
	}

	public AlgorithmParameters engineGetParameters() {
		return aps;
	}

	/**
	 * Mode requests are ignored, which keeps the mode set in the constructor.
	 */
	public void engineSetMode(String str) {
	}

	public void engineInit(int opmode, Key key, SecureRandom sr) throws InvalidKeyException {
		try {
			// A null spec creates fresh parameters with an 8-byte salt and 1024 iterations.
			// Parameter errors become InvalidKeyException, the only checked type this signature
			// allows.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, sr);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Only parameters whose algorithm name is PBES1 are accepted. They are stored before
		// derivation, so engineGetParameters returns them.
		if (params == null || !"PBES1".equals(params.getAlgorithm()))
			throw new InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
		aps = params;
		deriveKeyAndInit(opmode, key, sr);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// To decrypt, the spec must be a PBEParameterSpec with the encryptor's salt and count. A
		// null spec or a PBEGenParameterSpec draws a new random salt instead.
		aps = PBES1ParameterGenerator.parameters(spec, sr);
		deriveKeyAndInit(opmode, key, sr);
	}
}
