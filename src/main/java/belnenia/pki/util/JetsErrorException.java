/*
 * Unchecked exception that can hold a wrapped Exception in a public field; each constructor prints
 * this exception's stack trace to standard error as soon as it is created.
 */
package belnenia.pki.util;

public class JetsErrorException extends RuntimeException {
	public Exception e;
	public JetsErrorException() {
		this.printStackTrace();
	}
	/**
	 * The wrapped exception is stored only in e, not passed as the superclass cause.
	 */
	public JetsErrorException(Exception e) {
		this.e = e;
		this.printStackTrace();
	}
	public JetsErrorException(String msg) {
		super(msg);
		this.printStackTrace();
	}
	public JetsErrorException(String msg, Exception e) {
		super(msg);
		this.e = e;
		this.printStackTrace();
	}
	public Exception getException() {
		return e;
	}
}
