/*
 * Implements password-based triple-DES by deriving a 192-bit key and a 64-bit IV from the
 * password, salt and iteration count with the PKCS#12 SHA-1 generator, then initializing the
 * inherited TripleDES cipher with them. Every init overload stores the parameters in aps and then
 * calls deriveKeyAndInit, which reads the salt and count back from aps, so aps must be set before
 * derivation. The static pkcs12Derive is shared with the 40-bit RC2 variant.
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

import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.generators.PKCS12ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

import belnenia.crypto.provider.cipher.TripleDES;
import belnenia.crypto.provider.key.RawSecretKey;

/**
 * Cipher "PBEWithSHAAnd3DES" (PKCS#12 pbeWithSHAAnd3-KeyTripleDES-CBC): 유도는 Spongy Castle 의 PKCS12ParametersGenerator 가 한다.
 */
public class PBEWithSHAAnd3DES extends TripleDES {
	/**
	 * Parameters of the last init; engineGetParameters returns this same object, and it stays null
	 * until an init succeeds in setting it.
	 */
	public AlgorithmParameters aps;

	public PBEWithSHAAnd3DES() {
		// Padding and the inherited mode value are fixed here, and engineSetMode below ignores
		// changes, so every instance keeps this setting.
		padding = true;
		mode = 2;
	}

	/**
	 * PKCS#12 부록 B 의 키와 초기 벡터 유도(SHA-1, 패스워드는 끝에 0 두 바이트가 붙은 BMPString).
	 * PBEWithSHAAnd40BitRC2 도 쓴다.
	 */
	public static byte[][] pkcs12Derive(Key key, byte[] salt, int iter, int keyBits) {
		PKCS12ParametersGenerator gen = new PKCS12ParametersGenerator(new SHA1Digest());
		if ("RAW_BMP".equalsIgnoreCase(key.getFormat())) {
			// PBEKeyBMP 는 이미 BMPString 형태(끝의 0 두 바이트 포함)로 부호화되어 있다.
			gen.init(key.getEncoded(), salt, iter);
		} else {
			// A PBEKey supplies its password characters directly; any other RAW key has its
			// encoded bytes turned into characters with the platform default charset.
			char[] pwd = (key instanceof javax.crypto.interfaces.PBEKey)
					? ((javax.crypto.interfaces.PBEKey) key).getPassword() : new String(key.getEncoded()).toCharArray();
			gen.init(PBEParametersGenerator.PKCS12PasswordToBytes(pwd), salt, iter);
		}
		// Asks for keyBits bits of key and 64 bits of IV, so 192 gives a 24-byte key and 40 gives
		// a 5-byte key, each with an 8-byte IV.
		ParametersWithIV p = (ParametersWithIV) gen.generateDerivedParameters(keyBits, 64);
		return new byte[][] { ((KeyParameter) p.getParameters()).getKey(), p.getIV() };
	}

	private byte[][] derive(Key key, byte[] salt, int iter) {
		return pkcs12Derive(key, salt, iter, 192);
	}

	private void deriveKeyAndInit(int opmode, Key key, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Only RAW and RAW_BMP keys pass; RAW_BMP selects the branch that feeds the encoded bytes
		// unchanged to the generator.
		if (key == null || !("RAW".equalsIgnoreCase(key.getFormat()) || "RAW_BMP".equalsIgnoreCase(key.getFormat())))
			throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		PBEParameterSpec ps;
		try {
			// Salt and iteration count come from the stored parameters; a conversion failure keeps
			// only its message in the new exception.
			ps = aps.getParameterSpec(PBEParameterSpec.class);
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		byte[][] kiv = derive(key, ps.getSalt(), ps.getIterationCount());
		// kiv[0] becomes the secret key and kiv[1] the IV for the TripleDES init.
		super.engineInit(opmode, new RawSecretKey(kiv[0], getName()), new IvParameterSpec(kiv[1]), sr);
	}

	public AlgorithmParameters engineGetParameters() {
		return aps;
	}

	/**
	 * Left empty so the mode chosen in the constructor cannot be replaced.
	 */
	public void engineSetMode(String str) {
	}

	public void engineInit(int opmode, Key key, SecureRandom sr) throws InvalidKeyException {
		try {
			// Routes through the spec overload with a null spec; its
			// InvalidAlgorithmParameterException is reported as InvalidKeyException because this
			// signature declares only that exception.
			engineInit(opmode, key, (AlgorithmParameterSpec) null, sr);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Null parameters, or any whose algorithm name is not exactly "PBES1", are rejected before
		// aps changes.
		if (params == null || !"PBES1".equals(params.getAlgorithm()))
			throw new InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
		// Stored before derivation, so if the key check then fails, aps still holds these new
		// parameters.
		aps = params;
		deriveKeyAndInit(opmode, key, sr);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		aps = PBES1ParameterGenerator.parameters(spec, sr);
		deriveKeyAndInit(opmode, key, sr);
	}
}
