package belnenia.exception;

import java.security.cert.CRLException;

import javax.naming.NamingException;

public class ExceptionHandlerJDK {
	/**
	 * JDK에서 CRLException에서 NamingException 에러를 처리한다.
	 * @param ex
	 * @return Exception
	 */
	public static Exception getCause(CRLException ex) {
		Exception cause = ex;
		if(ex.getCause() instanceof NamingException ) {
			cause = (Exception) ex.getCause();
		}
		
		return cause;
	}
}
