package com.telrenex.certrelay.android.exception;

/**
 * 인증서와 개인키의 쌍 검증 실패. code 는 실패 단계를 나타낸다.
 */
public class KeyPairValidationException extends Exception {
	public static final long serialVersionUID = 1L;
	public int code;

	public KeyPairValidationException(int code) {
		super("key pair validation failed: " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
