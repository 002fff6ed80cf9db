/*
 * Checked exception carrying a message that reports an invalid user password.
 */
package belnenia.pki.exception;

/**
 * 사용자의 비밀번호가 유효하지 않습니다.
 *
 */
public class CertPasswordFormatException extends Exception {
	public static final long serialVersionUID = 1L;
	public CertPasswordFormatException(String msg) {
        super(msg);
    }
}
