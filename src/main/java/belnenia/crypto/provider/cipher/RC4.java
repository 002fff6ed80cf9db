/*
 * Adapts the stream cipher RawRC4 to RawCipher. A block size of 1 makes RawCipher pass all
 * buffered input in a single encrypt or decrypt call, with no alignment and no padding even if
 * PKCS5Padding was set. Mode settings have no effect, because encrypt and decrypt bypass the mode
 * cipher.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Cipher "RC4" over RawRC4.
 */
public class RC4 extends RawCipher {
	public RawRC4 rc4 = new RawRC4();

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		rc4.encrypt(in, inOff, len, out, outOff);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		rc4.decrypt(in, inOff, len, out, outOff);
	}

	public int getBlockSize() {
		return 1;
	}

	public String getName() {
		return rc4.getName();
	}

	public byte[] engineGetIV() {
		return null;
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		rc4.engineInit(opmode, key, params, random);
		// start records the operation mode, which RawCipher.process uses to choose between encrypt
		// and decrypt, and clears any buffered input.
		start(opmode);
	}

	protected void reset() {
		// RawCipher calls this after doFinal; it forwards that reset to RawRC4.
		rc4.reset();
	}
}
