/*
 * Carries one relay reply: its code and message, plus lists that GetCertCode fills with at most
 * one polling time and one certificate code.
 */
package com.telrenex.certrelay.android.global;

import java.util.ArrayList;
import java.util.List;

/**
 * 중계 서버 응답 한 건. code "00" 이 정상이다.
 */
public class ResponseItem {
	public String code;
	public String message;
	public List<ClientProperty> ClientPropertyList = new ArrayList<ClientProperty>();
	public List<CertInfo> CertInfoList = new ArrayList<CertInfo>();

	public static class ClientProperty {
		public String polling_time;
	}

	public static class CertInfo {
		public String CERT_CODE;
	}
}
