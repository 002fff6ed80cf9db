/*
 * Random source that replays a fixed byte array in order for known-answer tests; nextBytes and
 * generateSeed both consume the same stream from pos.
 */
package belnenia.selftest;

import java.security.SecureRandom;

/**
 * 정해진 바이트를 차례로 내주는 난수 발생기(알려진 답 시험용). 다 쓰면 IllegalStateException.
 */
public class FixedSecureRandom extends SecureRandom {
	public static final long serialVersionUID = 1L;
	public byte[] data;
	public int pos;

	public FixedSecureRandom(byte[] data) {
		this.data = data;
	}

	public synchronized void nextBytes(byte[] bytes) {
		// The length check runs before the copy, so a failed request leaves pos unchanged; with 32
		// bytes of data, two 16-byte requests succeed and a third throws.
		if (data.length - pos < bytes.length)
			throw new IllegalStateException("고정 난수를 다 썼습니다.");
		System.arraycopy(data, pos, bytes, 0, bytes.length);
		pos += bytes.length;
	}

	public byte[] generateSeed(int numBytes) {
		byte[] b = new byte[numBytes];
		nextBytes(b);
		return b;
	}

	public void setSeed(byte[] seed) {
	}

	public void setSeed(long seed) {
	}
}
