package com.telrenex.certrelay.android.global;

/**
 * 중계 서버 응답 수신자. type 1 은 인증코드, 2 는 인증서 송신, 3 은 인증서 수신.
 */
public interface CertCommEventHandler {
	public void onResponse(int type, String code, String message, Object data);

	public void onError(int type, String code, String message);
}
