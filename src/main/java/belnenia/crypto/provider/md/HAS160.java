/*
 * Implements HAS-160 directly as a MessageDigest, and also as a Spongy Castle ExtendedDigest so
 * HMac can use it. Input bytes collect in buffer, and each full 64-byte block is compressed by
 * transform into the five-word state h. engineDigest pads the message, appends the bit length,
 * emits h little-endian and resets. doFinal goes through MessageDigest.digest, which ends in
 * engineDigest.
 */
package belnenia.crypto.provider.md;

import java.security.DigestException;
import java.security.MessageDigest;

import org.spongycastle.crypto.ExtendedDigest;

/**
 * MessageDigest "HAS160": 한국 표준 해시 함수 HAS-160(TTAS.KO-12.0011/R2). 512 비트 블록,
 * 160 비트 출력, little-endian 워드. ExtendedDigest 로도 쓰여 HMAC 을 만든다.
 */
public class HAS160 extends MessageDigest implements ExtendedDigest, Cloneable
{
	public static final int BLOCK_LENGTH = 64;
	public static final int HASH_LENGTH = 20;

	/**
	 * S2 gives the per-round rotation applied to B, S1 the per-step rotation of A, and K the
	 * constant added in every step of a round.
	 */
	private static final int[] S2 = { 10, 17, 25, 30 };
	private static final int[] S1 = { 5, 11, 7, 15, 6, 13, 8, 14, 7, 12, 9, 11, 8, 15, 6, 12, 9, 14, 5, 13 };
	private static final int[] K = { 0x00000000, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc };
	/** 라운드별 추가 워드 X16..X19 를 만드는 원래 워드 번호. */
	private static final int[][][] EXT = {
		{ { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 8, 9, 10, 11 }, { 12, 13, 14, 15 } },
		{ { 3, 6, 9, 12 }, { 15, 2, 5, 8 }, { 11, 14, 1, 4 }, { 7, 10, 13, 0 } },
		{ { 12, 5, 14, 7 }, { 0, 9, 2, 11 }, { 4, 13, 6, 15 }, { 8, 1, 10, 3 } },
		{ { 7, 2, 13, 8 }, { 3, 14, 9, 4 }, { 15, 10, 5, 0 }, { 11, 6, 1, 12 } } };
	/** 라운드별 단계의 워드 순서. */
	private static final int[][] ORDER = {
		{ 18, 0, 1, 2, 3, 19, 4, 5, 6, 7, 16, 8, 9, 10, 11, 17, 12, 13, 14, 15 },
		{ 18, 3, 6, 9, 12, 19, 15, 2, 5, 8, 16, 11, 14, 1, 4, 17, 7, 10, 13, 0 },
		{ 18, 12, 5, 14, 7, 19, 0, 9, 2, 11, 16, 4, 13, 6, 15, 17, 8, 1, 10, 3 },
		{ 18, 7, 2, 13, 8, 19, 3, 14, 9, 4, 16, 15, 10, 5, 0, 17, 11, 6, 1, 12 } };

	public int[] h = new int[5];
	public byte[] buffer = new byte[BLOCK_LENGTH];
	/**
	 * Total number of bytes fed since the last reset. Its low six bits are the fill position in
	 * buffer.
	 */
	public long count;

	public HAS160()
	{
		super("HAS160");
		engineReset();
	}

	private void transform(byte[] b, int off)
	{
		// The first 16 entries are the block's little-endian words. Entries 16 to 19 are
		// recomputed at the start of each round.
		int[] x = new int[20];
		for (int i = 0; i < 16; i++)
			x[i] = (b[off + 4 * i] & 0xff) | (b[off + 4 * i + 1] & 0xff) << 8
				| (b[off + 4 * i + 2] & 0xff) << 16 | (b[off + 4 * i + 3] & 0xff) << 24;
		int A = h[0], B = h[1], C = h[2], D = h[3], E = h[4];
		for (int r = 0; r < 4; r++) {
			for (int k = 0; k < 4; k++) {
				int[] e = EXT[r][k];
				// Each extra word is the XOR of four message words. For example, in round 0, x[16]
				// = x[0]^x[1]^x[2]^x[3].
				x[16 + k] = x[e[0]] ^ x[e[1]] ^ x[e[2]] ^ x[e[3]];
			}
			for (int j = 0; j < 20; j++) {
				int f;
				// The boolean function changes by round: a bitwise select in round 0, C ^ (B | ~D)
				// in round 2, and plain XOR in rounds 1 and 3.
				if (r == 0)
					f = (B & C) | (~B & D);
				else if (r == 2)
					f = C ^ (B | ~D);
				else
					f = B ^ C ^ D;
				// The additions rely on int overflow wrapping modulo 2^32.
				int t = Integer.rotateLeft(A, S1[j]) + f + E + x[ORDER[r][j]] + K[r];
				E = D;
				D = C;
				C = Integer.rotateLeft(B, S2[r]);
				B = A;
				A = t;
			}
		}
		// The working variables are added back into the state only after all 80 steps of the
		// block.
		h[0] += A;
		h[1] += B;
		h[2] += C;
		h[3] += D;
		h[4] += E;
	}

	protected void engineUpdate(byte input)
	{
		// Each byte is stored at count mod 64. When count reaches a multiple of 64 the buffer is
		// full and is compressed at once.
		buffer[(int) (count & 63)] = input;
		count++;
		if ((count & 63) == 0)
			transform(buffer, 0);
	}

	protected void engineUpdate(byte[] input, int offset, int len)
	{
		for (int i = 0; i < len; i++)
			engineUpdate(input[offset + i]);
	}

	protected byte[] engineDigest()
	{
		// The bit length is captured before the padding bytes raise count. Example: with 3 input
		// bytes, bits = 24. 0x80 lands at position 3, zeros fill 4 to 55, and the eight length
		// bytes fill 56 to 63, which triggers the final transform.
		long bits = count << 3;
		engineUpdate((byte) 0x80);
		while ((count & 63) != 56)
			engineUpdate((byte) 0);
		for (int i = 0; i < 8; i++)
			engineUpdate((byte) (bits >>> (8 * i)));
		byte[] out = new byte[HASH_LENGTH];
		for (int i = 0; i < 5; i++)
			for (int k = 0; k < 4; k++)
				out[4 * i + k] = (byte) (h[i] >>> (8 * k));
		// Resetting lets the object hash a new message straight away, as MessageDigest.digest
		// promises.
		engineReset();
		return out;
	}

	protected void engineReset()
	{
		h[0] = 0x67452301;
		h[1] = 0xefcdab89;
		h[2] = 0x98badcfe;
		h[3] = 0x10325476;
		h[4] = 0xc3d2e1f0;
		count = 0;
	}

	protected int engineGetDigestLength()
	{
		return HASH_LENGTH;
	}

	public Object clone() throws CloneNotSupportedException
	{
		HAS160 c = (HAS160) super.clone();
		// h and buffer are arrays, so they are copied to keep the clone independent. count is a
		// primitive and already copies with super.clone.
		c.h = h.clone();
		c.buffer = buffer.clone();
		return c;
	}

	// ExtendedDigest

	public String getAlgorithmName()
	{
		return "HAS160";
	}

	public int getDigestSize()
	{
		return HASH_LENGTH;
	}

	/**
	 * HMac uses this 64-byte block length to pad or hash the key.
	 */
	public int getByteLength()
	{
		return BLOCK_LENGTH;
	}

	public int doFinal(byte[] out, int outOff)
	{
		try {
			// digest throws DigestException when out has fewer than 20 bytes from outOff. The
			// exception is rethrown unchecked because ExtendedDigest.doFinal declares none.
			return digest(out, outOff, HASH_LENGTH);
		} catch (DigestException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}
}
