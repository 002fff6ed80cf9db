/*
 * Checked exception signalling that decrypting a PKCS#8 private key failed, carrying a message and
 * optionally the underlying cause.
 */
package belnenia.pki.pkcs.exception;

/**
 * PKCS#8KeyDecrypt Exception
 */
public class PKCS8KeyDecryptException extends Exception {
	
	public static final long serialVersionUID = 0x01;

    public PKCS8KeyDecryptException(String message) {
        super(message);
    }

    public PKCS8KeyDecryptException(String message, Throwable cause) {
        super(message, cause);
    }
}
