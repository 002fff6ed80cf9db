/*
 * Performs single-block RSA with PKCS#1 v1.5 padding or none: input is buffered through update
 * calls, and doFinal pads or unpads and applies the key once. A public key uses n and exp with
 * modPow, and a private key is converted to RSAPrivateKey and applied through its crypt method.
 * Block type 1 pads with 0xff bytes, block type 2 with random nonzero bytes; the same type must be
 * set when undoing the padding.
 */
package belnenia.crypto.provider.rsa;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * Cipher "RSA" (PKCS#1 v1.5). 모드 "1"은 블록 타입 1(서명: 개인키로 암호화, 공개키로 복호화),
 * 모드 "2"는 블록 타입 2(암호화)이다. 패딩은 PKCS1Padding 또는 NoPadding.
 */
public class RSACipher extends CipherSpi {
	/**
	 * PKCS#1 block type written into em[1] and expected there on decryption; 2 unless
	 * engineSetMode chose "1".
	 */
	public int blockType = 2;
	public boolean padding = true;
	public int opmode;
	/**
	 * exp is set only for a public key; with a private key n comes from the key and exp is not
	 * used.
	 */
	public BigInteger n, exp;
	/**
	 * Non-null exactly when the current key is private, which makes op use the private operation.
	 */
	public RSAPrivateKey priv;
	public SecureRandom rnd;
	public ByteArrayOutputStream buf = new ByteArrayOutputStream();

	public void engineSetMode(String mode) throws NoSuchAlgorithmException {
		if (mode.equals("1"))
			blockType = 1;
		else if (mode.equals("2") || mode.equalsIgnoreCase("ECB") || mode.equalsIgnoreCase("NONE"))
			blockType = 2;
		else
			throw new NoSuchAlgorithmException("지원하지 않는 모드: " + mode);
	}

	public void engineSetPadding(String p) throws NoSuchPaddingException {
		if (p.equalsIgnoreCase("PKCS1Padding"))
			padding = true;
		else if (p.equalsIgnoreCase("NoPadding"))
			padding = false;
		else
			throw new NoSuchPaddingException("지원하지 않는 패딩: " + p);
	}

	/**
	 * Zero marks this as a cipher without a fixed block size.
	 */
	protected int engineGetBlockSize() {
		return 0;
	}

	private int modulusLength() {
		// Modulus length in bytes, rounded up: a 2048-bit modulus gives 256, a 1025-bit one gives
		// 129.
		return (n.bitLength() + 7) / 8;
	}

	protected int engineGetOutputSize(int len) {
		return modulusLength();
	}

	protected byte[] engineGetIV() {
		return null;
	}

	protected AlgorithmParameters engineGetParameters() {
		return null;
	}

	protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
		this.opmode = opmode;
		this.rnd = random;
		// Input buffered by a previous use is discarded whenever the cipher is initialized.
		buf.reset();
		// Cleared so that a public-key init after a private-key init does not keep using the old
		// private key.
		priv = null;
		if (key instanceof java.security.interfaces.RSAPublicKey) {
			n = ((java.security.interfaces.RSAPublicKey) key).getModulus();
			exp = ((java.security.interfaces.RSAPublicKey) key).getPublicExponent();
		} else if (key instanceof RSAPrivateKey) {
			priv = (RSAPrivateKey) key;
		} else if (key instanceof java.security.interfaces.RSAPrivateKey) {
			priv = new RSAPrivateKey((java.security.interfaces.RSAPrivateKey) key);
		} else if (key != null && "PKCS#8".equalsIgnoreCase(key.getFormat()) && key.getEncoded() != null) {
			priv = new RSAPrivateKey(key.getEncoded());
		} else
			throw new InvalidKeyException("RSA 키가 아닙니다.");
		// Both private-key branches take the modulus from the converted key.
		if (priv != null)
			n = priv.getModulus();
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params != null)
			throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
		engineInit(opmode, key, random);
	}

	protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (params != null)
			throw new InvalidAlgorithmParameterException("매개변수는 필요하지 않습니다.");
		engineInit(opmode, key, random);
	}

	protected byte[] engineUpdate(byte[] in, int off, int len) {
		// All input is only buffered; no output appears before doFinal.
		buf.write(in, off, len);
		return new byte[0];
	}

	protected int engineUpdate(byte[] in, int off, int len, byte[] out, int outOff) {
		buf.write(in, off, len);
		return 0;
	}

	private BigInteger op(BigInteger m) {
		// The private key computes m^d mod n; otherwise the public exponent is applied.
		return priv != null ? priv.crypt(m) : m.modPow(exp, n);
	}

	private static byte[] toFixed(BigInteger v, int k) {
		// toByteArray may add a leading sign byte or drop leading zeros, so the result is cut or
		// left-padded to k bytes: 257 bytes for k = 256 lose the first byte, and 250 bytes get 6
		// leading zeros.
		byte[] b = v.toByteArray();
		byte[] out = new byte[k];
		if (b.length > k)
			System.arraycopy(b, b.length - k, out, 0, k);
		else
			System.arraycopy(b, 0, out, k - b.length, b.length);
		return out;
	}

	protected byte[] engineDoFinal(byte[] in, int off, int len) throws IllegalBlockSizeException, BadPaddingException {
		if (in != null)
			buf.write(in, off, len);
		byte[] data = buf.toByteArray();
		// The buffer is emptied before any check can throw, so a failed doFinal does not leave old
		// input behind.
		buf.reset();
		int k = modulusLength();
		// WRAP_MODE counts as encryption; every other mode, UNWRAP_MODE included, takes the
		// decryption path.
		boolean enc = (opmode == Cipher.ENCRYPT_MODE || opmode == Cipher.WRAP_MODE);
		if (enc) {
			byte[] em;
			if (padding) {
				// Three fixed bytes plus at least eight padding bytes leave k - 11 for data: 245
				// bytes with a 2048-bit key.
				if (data.length > k - 11)
					throw new IllegalBlockSizeException("데이터가 너무 깁니다: " + data.length);
				em = new byte[k];
				// em[0] stays zero, which keeps the padded block below the modulus.
				em[1] = (byte) blockType;
				// With k = 256 and 20 data bytes, psLen is 233 and covers em[2] to em[234];
				// em[235] stays zero as the separator.
				int psLen = k - 3 - data.length;
				if (blockType == 1)
					for (int i = 0; i < psLen; i++)
						em[2 + i] = (byte) 0xff;
				else {
					SecureRandom r = rnd == null ? new SecureRandom() : rnd;
					byte[] ps = new byte[psLen];
					r.nextBytes(ps);
					byte[] one = new byte[1];
					for (int i = 0; i < psLen; i++) {
						// Zero bytes are redrawn one at a time, because a zero in the padding
						// would be taken as its end during decryption.
						while (ps[i] == 0) {
							r.nextBytes(one);
							ps[i] = one[0];
						}
					}
					System.arraycopy(ps, 0, em, 2, psLen);
				}
				System.arraycopy(data, 0, em, k - data.length, data.length);
			} else {
				if (data.length > k)
					throw new IllegalBlockSizeException("데이터가 너무 깁니다: " + data.length);
				// Without padding the data is used as it is, and values not below n are rejected
				// next.
				em = data;
			}
			BigInteger m = new BigInteger(1, em);
			if (m.compareTo(n) >= 0)
				throw new BadPaddingException("데이터가 모듈러스보다 큽니다.");
			return toFixed(op(m), k);
		}
		// Ciphertext shorter than k is accepted and read as a number; only longer input is
		// rejected.
		if (data.length > k)
			throw new IllegalBlockSizeException("암호문의 길이가 맞지 않습니다: " + data.length);
		BigInteger c = new BigInteger(1, data);
		if (c.compareTo(n) >= 0)
			throw new BadPaddingException("암호문이 모듈러스보다 큽니다.");
		// Without padding the result keeps all k bytes, leading zeros included.
		byte[] em = toFixed(op(c), k);
		if (!padding)
			return em;
		// The block type must match the one set on this cipher, so a block-type-1 signature block
		// fails unless mode "1" was chosen.
		if (em[0] != 0 || em[1] != blockType)
			throw new BadPaddingException("PKCS#1 패딩 오류");
		int i = 2;
		if (blockType == 1) {
			while (i < k && em[i] == (byte) 0xff)
				i++;
		} else {
			while (i < k && em[i] != 0)
				i++;
		}
		// The separator must be found, and i >= 10 demands at least eight padding bytes at em[2]
		// to em[9].
		if (i >= k || em[i] != 0 || i < 10)
			throw new BadPaddingException("PKCS#1 패딩 오류");
		// Data is what follows the zero separator: with k = 256 and the separator at i = 235, 20
		// bytes.
		byte[] out = new byte[k - i - 1];
		System.arraycopy(em, i + 1, out, 0, out.length);
		return out;
	}

	protected int engineDoFinal(byte[] in, int off, int len, byte[] out, int outOff)
			throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
		// The whole result is computed before the buffer check, so a too-small output buffer still
		// consumes the buffered input.
		byte[] r = engineDoFinal(in, off, len);
		if (out.length - outOff < r.length)
			throw new ShortBufferException("출력 버퍼가 작습니다.");
		System.arraycopy(r, 0, out, outOff, r.length);
		return r.length;
	}
}
