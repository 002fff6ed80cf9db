/*
 * Adds three switches to the standard PKIX parameters: expiry checking starts enabled, while
 * critical-extension checking and OCSP start disabled. The flags are only stored here. clone
 * relies on PKIXParameters.clone, and because the flags are primitive fields the copy carries
 * their current values.
 */
package belnenia.crypto.cert.validator;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.PKIXParameters;
import java.util.Set;

/**
 * PKIX 검증 매개변수에 유효기간 검사, 확장필드 critical 검사, OCSP 사용 여부를 더한다.
 */
public class ExtendedPKIXParameters extends PKIXParameters {
	public boolean expired = true;
	public boolean certCriticalCheck = false;
	public boolean ocsp = false;

	public ExtendedPKIXParameters(Set trustAnchors) throws InvalidAlgorithmParameterException {
		super(trustAnchors);
	}

	public boolean isExpiredEnabled() {
		return expired;
	}

	public void setExpiredEnabled(boolean b) {
		expired = b;
	}

	public boolean isCertCriticalCheckEnabled() {
		return certCriticalCheck;
	}

	public void setCertCriticalCheckEnabled(boolean b) {
		certCriticalCheck = b;
	}

	public boolean isOcspEnabled() {
		return ocsp;
	}

	public void setOcspEnabled(boolean b) {
		ocsp = b;
	}

	public Object clone() {
		return super.clone();
	}
}
