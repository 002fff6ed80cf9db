/*
 * Implements DES on Spongy Castle's DESEngine and exposes its pieces separately for RawTripleDES:
 * the initial permutation, the 16 rounds and the final permutation, each working on two-int
 * blocks. The rounds are obtained by undoing the engine's own permutations around a full DESEngine
 * call. engineInit must run first, since it creates the enc and dec engines used by encryptBase,
 * decryptBase and ECB; other modes go through RawCipher's mode cipher.
 */
package belnenia.crypto.provider.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.spongycastle.crypto.engines.DESEngine;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * DES(FIPS 46-3). 블록은 little-endian 정수 두 개(bytesToIntsLE)로 다루며, RawTripleDES 가 쓰는
 * 초기 순열(IP), 16 라운드(encryptBase/decryptBase), 최종 순열(FP)을 따로 제공한다. 라운드 연산은
 * Spongy Castle 의 DESEngine 으로 한다: 16 라운드 = 교체 ∘ IP ∘ DES ∘ FP.
 */
public class RawDES extends RawCipher {
	/** IP 표(FIPS 46-3). FP 는 그 역순열이다. */
	public static final int[] IP = new int[64];
	public static final int[] FP = new int[64];
	static {
		// Row r of IP counts down by 8 from starts[r], so row 0 is 58, 50, 42, 34, 26, 18, 10, 2.
		// FP is filled as the inverse, so IP[0] = 58 gives FP[57] = 1.
		int[] starts = { 58, 60, 62, 64, 57, 59, 61, 63 };
		for (int r = 0; r < 8; r++)
			for (int k = 0; k < 8; k++)
				IP[r * 8 + k] = starts[r] - 8 * k;
		for (int i = 0; i < 64; i++)
			FP[IP[i] - 1] = i + 1;
	}

	public DESEngine enc, dec;

	private static long permute(long v, int[] table) {
		long r = 0;
		for (int i = 0; i < 64; i++)
			r = (r << 1) | ((v >>> (64 - table[i])) & 1L);
		return r;
	}

	private static long join(int[] lr) {
		return ((long) lr[0] << 32) | (lr[1] & 0xffffffffL);
	}

	private static void split(long v, int[] lr) {
		lr[0] = (int) (v >>> 32);
		lr[1] = (int) v;
	}

	/** little-endian 정수 블록에 IP를 적용한다(결과는 big-endian 좌/우 반쪽). */
	public static void initialPermutation(int[] lr) {
		// Each int is byte-reversed from little-endian, and lr[0] becomes the high 32 bits before
		// IP splits the value into left and right halves.
		long v = ((long) Integer.reverseBytes(lr[0]) << 32) | (Integer.reverseBytes(lr[1]) & 0xffffffffL);
		split(permute(v, IP), lr);
	}

	/** 좌우를 교체한 뒤 FP를 적용하여 little-endian 정수 블록으로 되돌린다. */
	public static void finalPermutation(int[] lr) {
		// Placing the right half in the high word applies the swap that DES makes before its final
		// permutation.
		long v = permute(((long) lr[1] << 32) | (lr[0] & 0xffffffffL), FP);
		lr[0] = Integer.reverseBytes((int) (v >>> 32));
		lr[1] = Integer.reverseBytes((int) v);
	}

	private static void rounds(DESEngine e, int[] lr) {
		// FP turns the halves into the input whose IP they are. The engine then applies IP, 16
		// rounds, the swap and FP, and the IP below undoes that FP. The result holds the swapped
		// halves, so taking the low word as the left half removes the swap.
		long v = permute(join(lr), FP);
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++)
			b[i] = (byte) (v >>> (56 - 8 * i));
		e.processBlock(b, 0, b, 0);
		v = 0;
		for (int i = 0; i < 8; i++)
			v = (v << 8) | (b[i] & 0xff);
		v = permute(v, IP);
		lr[0] = (int) v;
		lr[1] = (int) (v >>> 32);
	}

	/** 암호화 방향의 16 라운드(마지막 교체 없음). */
	public void encryptBase(int[] lr) {
		rounds(enc, lr);
	}

	/** 복호화 방향의 16 라운드(마지막 교체 없음). */
	public void decryptBase(int[] lr) {
		rounds(dec, lr);
	}

	public void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
			throws InvalidKeyException, InvalidAlgorithmParameterException {
		// Only an 8-byte RAW key is accepted.
		if (key == null || !"RAW".equalsIgnoreCase(key.getFormat()) || key.getEncoded().length != 8)
			throw new InvalidKeyException("키 포맷은 \"RAW\"이며, 8 바이트 길이가 되어야 합니다.");
		enc = new DESEngine();
		enc.init(true, new KeyParameter(key.getEncoded()));
		dec = new DESEngine();
		dec.init(false, new KeyParameter(key.getEncoded()));
		// ECB uses enc and dec directly. Other modes also need initEngine, which builds the mode
		// cipher and IV and calls start itself.
		if (mode != 1)
			initEngine(new DESEngine(), opmode, key, params, random);
		else
			start(opmode);
	}

	public void encrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		// process passes one 8-byte block per call.
		if (mode != 1)
			processBlocks(in, inOff, len, out, outOff);
		else
			enc.processBlock(in, inOff, out, outOff);
	}

	public void decrypt(byte[] in, int inOff, int len, byte[] out, int outOff) {
		if (mode != 1)
			processBlocks(in, inOff, len, out, outOff);
		else
			dec.processBlock(in, inOff, out, outOff);
	}

	public int getBlockSize() {
		return 8;
	}

	public String getName() {
		return "DES";
	}
}
