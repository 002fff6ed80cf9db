package belnenia.crypto.cert;

/**
 * OCSP 요청이나 응답을 처리할 수 없을 때 던져지는 예외.
 */
public class OCSPException extends java.security.GeneralSecurityException {
	public static final long serialVersionUID = 1L;

	public OCSPException(String msg) {
		super(msg);
	}
}
