/*
 * Static helpers for byte and int arrays: equality, copying, zeroing, XOR, and packing 32-bit
 * words to and from bytes in either byte order; nothing is kept between calls.
 */
package belnenia.pki.util;

/**
 * 블록 암호와 해시에서 쓰는 바이트/정수 배열 도구.
 */
public final class BlockUtil {
	private BlockUtil() {
	}

	public static boolean equals(byte[] a, byte[] b) {
		return java.util.Arrays.equals(a, b);
	}

	public static void copy(byte[] src, int srcOff, byte[] dst, int dstOff, int len) {
		System.arraycopy(src, srcOff, dst, dstOff, len);
	}

	public static void copy(int[] src, int srcOff, int[] dst, int dstOff, int len) {
		System.arraycopy(src, srcOff, dst, dstOff, len);
	}

	public static void fillZeros(byte[] b) {
		if (b != null)
			java.util.Arrays.fill(b, (byte) 0);
	}

	/**
	 * The loop runs over out's length, so a and b must each hold at least that many bytes or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public static void xor(byte[] a, byte[] b, byte[] out) {
		for (int i = 0; i < out.length; i++)
			out[i] = (byte) (a[i] ^ b[i]);
	}

	/** count 개의 정수를 little-endian 바이트에서 읽는다. */
	public static void bytesToIntsLE(byte[] in, int inOff, int[] out, int outOff, int count) {
		// Each int takes four bytes with the first one lowest: bytes 01 02 03 04 give 0x04030201.
		for (int i = 0; i < count; i++, inOff += 4)
			out[outOff + i] = (in[inOff] & 0xff) | (in[inOff + 1] & 0xff) << 8
					| (in[inOff + 2] & 0xff) << 16 | (in[inOff + 3] & 0xff) << 24;
	}

	/** count 개의 정수를 big-endian 바이트에서 읽는다. */
	public static void bytesToIntsBE(byte[] in, int inOff, int[] out, int outOff, int count) {
		// Here the first byte is highest: bytes 01 02 03 04 give 0x01020304.
		for (int i = 0; i < count; i++, inOff += 4)
			out[outOff + i] = (in[inOff] & 0xff) << 24 | (in[inOff + 1] & 0xff) << 16
					| (in[inOff + 2] & 0xff) << 8 | (in[inOff + 3] & 0xff);
	}

	/** count 개의 정수를 little-endian 바이트로 쓴다. */
	public static void intsToBytesLE(int[] in, int inOff, byte[] out, int outOff, int count) {
		// The unsigned shifts split v into its four bytes, lowest first, the inverse of
		// bytesToIntsLE.
		for (int i = 0; i < count; i++, outOff += 4) {
			int v = in[inOff + i];
			out[outOff] = (byte) v;
			out[outOff + 1] = (byte) (v >>> 8);
			out[outOff + 2] = (byte) (v >>> 16);
			out[outOff + 3] = (byte) (v >>> 24);
		}
	}
}
