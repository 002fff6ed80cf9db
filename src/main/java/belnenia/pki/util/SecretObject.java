package belnenia.pki.util;

import java.util.Arrays;

/**
 * 키 재료를 다 쓴 뒤 지운다.
 */
public final class SecretObject {
	private SecretObject() {
	}

	/** 바이트, 문자, 정수 배열이면 지우고, 그 밖의 객체는 그대로 둔다. */
	public static void clear(Object o) {
		if (o instanceof byte[])
			clear((byte[]) o);
		else if (o instanceof char[])
			clear((char[]) o);
		else if (o instanceof int[])
			clear((int[]) o);
	}

	public static void clear(byte[] b) {
		if (b != null)
			Arrays.fill(b, (byte) 0);
	}

	public static void clear(char[] c) {
		if (c != null)
			Arrays.fill(c, '\0');
	}

	public static void clear(int[] v) {
		if (v != null)
			Arrays.fill(v, 0);
	}
}
