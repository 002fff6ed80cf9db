package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.spongycastle.crypto.engines.ARIAEngine;

/**
 * Cipher "ARIA": ARIA(KS X 1213) 블록 암호(ECB/CBC/OFB/CFB, NoPadding/PKCS5Padding). 블록 연산은 Spongy Castle 의
 * ARIAEngine 이 한다.
 */
public class Aria extends RawCipher {
	public int getBlockSize() {
		return 16;
	}

	public String getName() {
		return "ARIA";
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		initEngine(new ARIAEngine(), opmode, key, params, random);
	}
}
