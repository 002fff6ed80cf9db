/*
 * Chooses the Android or JDK cause handler by whether an Android class can be loaded, then calls
 * its static getCause by reflection.
 */
package belnenia.exception;

import java.security.cert.CRLException;

/**
 * CRL 예외의 원인을 실행 환경(Android 또는 JDK)에 맞는 처리기로 꺼낸다.
 */
public class ExceptionHandler {
	public static Throwable getCause(CRLException ex) {
		String handler;
		try {
			Class.forName("android.app.Activity");
			handler = "belnenia.exception.ExceptionHandlerAndroid";
		} catch (Throwable t) {
			handler = "belnenia.exception.ExceptionHandlerJDK";
		}
		try {
			return (Throwable) Class.forName(handler).getMethod("getCause", CRLException.class).invoke(null, ex);
		} catch (Throwable t) {
			// Any failure in loading or invoking the handler returns the exception itself as its
			// own cause.
			return ex;
		}
	}
}
