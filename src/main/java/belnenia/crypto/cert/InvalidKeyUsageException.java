package belnenia.crypto.cert;

/**
 * 발급자 인증서의 KeyUsage가 용도에 맞지 않을 때 던져지는 예외.
 */
public class InvalidKeyUsageException extends java.security.cert.CertificateException {
	public static final long serialVersionUID = 1L;

	public InvalidKeyUsageException(String msg) {
		super(msg);
	}
}
