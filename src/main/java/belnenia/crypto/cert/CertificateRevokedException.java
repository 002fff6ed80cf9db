/*
 * Reports a revoked certificate. The four-argument constructor also records the revocation time
 * and a numeric and text reason, while the one-argument form leaves them null, 0 and null.
 */
package belnenia.crypto.cert;

/**
 * 인증서가 폐지되었을 때 던져지는 예외.
 */
public class CertificateRevokedException extends java.security.cert.CertificateException {
	public static final long serialVersionUID = 1L;

	public java.util.Date revokedDate;
	public int reasonCode;
	public String reason;

	public CertificateRevokedException(String msg) {
		super(msg);
	}

	public CertificateRevokedException(String msg, java.util.Date revokedDate, int reasonCode, String reason) {
		super(msg);
		this.revokedDate = revokedDate;
		this.reasonCode = reasonCode;
		this.reason = reason;
	}
}
