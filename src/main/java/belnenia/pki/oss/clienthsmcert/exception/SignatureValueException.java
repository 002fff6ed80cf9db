/*
 * A checked exception that carries only an optional message and an optional cause; its
 * serialVersionUID is fixed at 1.
 */
package belnenia.pki.oss.clienthsmcert.exception;

public class SignatureValueException extends Exception {
	public static final long serialVersionUID = 1L;
	public SignatureValueException() {
	}

	public SignatureValueException(String message) {
		super(message);
	}

	public SignatureValueException(String message, Throwable cause) {
		super(message, cause);
	}
	
}
