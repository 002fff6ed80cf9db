package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

import org.spongycastle.crypto.engines.SEEDEngine;

/**
 * Cipher "SEED": SEED(KS X 1213-1, RFC 4269) 블록 암호(ECB/CBC/OFB/CFB, NoPadding/PKCS5Padding). 블록
 * 연산은 Spongy Castle 의 SEEDEngine 이 한다. PBE-SEED 암호들의 슈퍼 클래스이다.
 */
public class SEED extends RawCipher {
	public SEED() throws NoSuchPaddingException, NoSuchAlgorithmException {
	}

	public int getBlockSize() {
		return 16;
	}

	public String getName() {
		return "SEED";
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		initEngine(new SEEDEngine(), opmode, key, params, random);
	}
}
