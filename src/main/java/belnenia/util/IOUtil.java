package belnenia.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * 입출력 도구.
 */
public final class IOUtil {
	private IOUtil() {
	}

	/** 닫으며 생기는 예외는 무시한다. */
	public static void closeQuietly(Closeable c) {
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
			// 무시
		}
	}
}
