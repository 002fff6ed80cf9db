package belnenia.crypto.provider.cipher;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

import org.spongycastle.crypto.engines.SEEDEngine;

/**
 * SEED(KS X 1213-1, RFC 4269) 블록 암호(ECB/CBC/OFB/CFB, NoPadding/PKCS5Padding). 블록 연산은
 * Spongy Castle 의 SEEDEngine 이 한다.
 */
public class SEED extends RawCipher {
	public SEED() throws NoSuchPaddingException, NoSuchAlgorithmException {
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		processBlocks(in, inOff, len, out, outOff);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		processBlocks(in, inOff, len, out, outOff);
	}

	public boolean setMode(int mode, int len) {
		if (mode < 1 || mode > 4)
			return false;
		this.mode = mode;
		return true;
	}

	public int getBlockSize() {
		return 16;
	}

	public String getName() {
		return "SEED";
	}

	public byte[] engineGetIV() {
		return iv == null ? null : (byte[]) iv.clone();
	}

	public void engineSetMode(String m) throws NoSuchAlgorithmException {
		super.engineSetMode(m);
	}

	public void engineSetPadding(String p) throws NoSuchPaddingException {
		super.engineSetPadding(p);
	}

	public AlgorithmParameters engineGetParameters() {
		return super.engineGetParameters();
	}

	public void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		super.engineInit(opmode, key, random);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		super.engineInit(opmode, key, params, random);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		initEngine(new SEEDEngine(), opmode, key, params, random);
	}
}
