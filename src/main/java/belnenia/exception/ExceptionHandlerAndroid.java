package belnenia.exception;

import java.security.cert.CRLException;

import com.unboundid.ldap.sdk.LDAPException;

public class ExceptionHandlerAndroid {
	/**
	 * Android에서 CRLException에서 LDAPException 에러를 처리한다.
	 * @param ex
	 * @return Exception
	 */
	public static Exception getCause(CRLException ex) {
		Exception cause = ex;
		if(ex.getCause() instanceof LDAPException) {
			cause = (Exception) ex.getCause();
		}
		
		return cause;
	}
}
