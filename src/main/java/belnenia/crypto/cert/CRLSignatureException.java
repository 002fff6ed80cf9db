package belnenia.crypto.cert;

/**
 * CRL의 발급자나 서명이 맞지 않을 때 던져지는 예외.
 */
public class CRLSignatureException extends java.security.GeneralSecurityException {
	public static final long serialVersionUID = 1L;

	public CRLSignatureException(String msg) {
		super(msg);
	}
}
