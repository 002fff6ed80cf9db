/*
 * Assertion helpers for self-tests that throw RuntimeException, with both values in the message,
 * when actual and expected differ.
 */
package belnenia.util;

import java.util.Arrays;

import javax.crypto.spec.IvParameterSpec;

/**
 * 자가시험의 검증 도구. 다르면 RuntimeException 을 던진다.
 */
public final class TestUtil {
	private TestUtil() {
	}

	public static void assertEquals(Object actual, Object expected) {
		// IV specs are unwrapped to their IV bytes so that two specs compare by content rather
		// than by identity.
		if (actual instanceof IvParameterSpec)
			actual = ((IvParameterSpec) actual).getIV();
		if (expected instanceof IvParameterSpec)
			expected = ((IvParameterSpec) expected).getIV();
		// Byte arrays use Arrays.equals because an array's equals is identity; two nulls count as
		// equal, and a null actual against a non-null expected fails.
		boolean same = (actual instanceof byte[] && expected instanceof byte[])
				? Arrays.equals((byte[]) actual, (byte[]) expected)
				: (actual == null ? expected == null : actual.equals(expected));
		if (!same)
			throw new RuntimeException("자가시험 실패: " + actual + " != " + expected);
	}

	public static void assertEquals(int actual, int expected) {
		if (actual != expected)
			throw new RuntimeException("자가시험 실패: " + actual + " != " + expected);
	}

	public static void assertNull(Object o) {
		if (o != null)
			throw new RuntimeException("자가시험 실패: null 이 아닙니다: " + o);
	}
}
