package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameterGenerator;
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
	public AlgorithmParameters aps;

	public PBEWithSHAAnd3DES() {
		padding = true;
		mode = 2;
	}

	/** PKCS#12 부록 B 의 키 유도(SHA-1): 패스워드는 BMPString(끝에 0 두 바이트). */
	private byte[][] derive(Key key, byte[] salt, int iter) {
		char[] pwd = (key instanceof javax.crypto.interfaces.PBEKey)
				? ((javax.crypto.interfaces.PBEKey) key).getPassword() : new String(key.getEncoded()).toCharArray();
		PKCS12ParametersGenerator gen = new PKCS12ParametersGenerator(new SHA1Digest());
		gen.init(PBEParametersGenerator.PKCS12PasswordToBytes(pwd), salt, iter);
		ParametersWithIV p = (ParametersWithIV) gen.generateDerivedParameters(192, 64);
		return new byte[][] { ((KeyParameter) p.getParameters()).getKey(), p.getIV() };
	}

	private void deriveKeyAndInit(int opmode, Key key, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (key == null || !"RAW".equalsIgnoreCase(key.getFormat()))
			throw new InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		PBEParameterSpec ps;
		try {
			ps = (PBEParameterSpec) aps.getParameterSpec(PBEParameterSpec.class);
		} catch (InvalidParameterSpecException e) {
			throw new InvalidAlgorithmParameterException(e.getMessage());
		}
		byte[][] kiv = derive(key, ps.getSalt(), ps.getIterationCount());
		super.engineInit(opmode, new RawSecretKey(kiv[0], getName()), new IvParameterSpec(kiv[1]), sr);
	}

	public AlgorithmParameters engineGetParameters() {
		return aps;
	}

	public void engineSetMode(String str) {
	}

	public void engineInit(int opmode, Key key, SecureRandom sr) throws InvalidKeyException {
		try {
			engineInit(opmode, key, (AlgorithmParameterSpec) null, sr);
		} catch (InvalidAlgorithmParameterException e) {
			throw new InvalidKeyException(e.getMessage());
		}
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params == null || !"PBES1".equals(params.getAlgorithm()))
			throw new InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
		aps = params;
		deriveKeyAndInit(opmode, key, sr);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec spec, SecureRandom sr)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		try {
			if (spec instanceof PBEParameterSpec) {
				aps = AlgorithmParameters.getInstance("PBES1", "JeTS");
				aps.init(spec);
			} else if (spec == null || spec instanceof PBEGenParameterSpec) {
				AlgorithmParameterGenerator apg = AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
				if (spec == null)
					apg.init(8, sr);
				else
					apg.init(spec, sr);
				aps = apg.generateParameters();
			} else
				throw new InvalidAlgorithmParameterException("매개변수는 PBEParameterSpec 또는 PBEGenParameterSpec의 인스턴스가 되어야 합니다.");
		} catch (InvalidAlgorithmParameterException e) {
			throw e;
		} catch (Exception e) {
			throw new InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류 : " + e.getMessage());
		}
		deriveKeyAndInit(opmode, key, sr);
	}
}
