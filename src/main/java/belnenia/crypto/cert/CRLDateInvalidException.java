package belnenia.crypto.cert;

/**
 * CRL의 갱신 시각이 유효하지 않을 때 던져지는 예외.
 */
public class CRLDateInvalidException extends java.security.cert.CRLException {
	public static final long serialVersionUID = 1L;

	public CRLDateInvalidException(String msg) {
		super(msg);
	}
}
