/*
 * Renders a throwable's full printStackTrace output, causes included, into a String.
 */
package belnenia.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 예외 도구.
 */
public final class ExceptionUtils {
	private ExceptionUtils() {
	}

	public static String getStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw, true));
		return sw.toString();
	}
}
