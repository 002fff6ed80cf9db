/*
 * Plugs RC2 into RawCipher with 8-byte blocks. Each engineInit gives a new RC2Engine to
 * initEngine, which checks for a RAW key, sets up the IV outside ECB and wraps the engine for the
 * chosen mode. No engine state carries over between initialisations.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.spongycastle.crypto.engines.RC2Engine;

/**
 * Cipher "RC2": RC2(RFC 2268) 블록 암호(ECB/CBC/OFB/CFB, NoPadding/PKCS5Padding). 블록 연산은 Spongy Castle 의
 * RC2Engine 이 한다.
 */
public class RC2 extends RawCipher {
	public int getBlockSize() {
		return 8;
	}

	public String getName() {
		return "RC2";
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		initEngine(new RC2Engine(), opmode, key, params, random);
	}
}
