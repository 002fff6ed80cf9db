package belnenia.exception;

import java.security.cert.CRLException;

import unnamed.CertificateException2;

public class ExceptionHandlerAndroid {
	/**
	 * Android에서 CRLException에서 CertificateException2 에러를 처리한다.
	 * @param ex
	 * @return Exception
	 */
	public static Exception getCause(CRLException ex) {
		Exception cause = ex;
		if(ex.getCause() instanceof CertificateException2) {
			cause = (Exception) ex.getCause();
		}
		
		return cause;
	}
}
