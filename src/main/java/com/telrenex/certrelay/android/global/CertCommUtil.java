/*
 * Acts as a client for a certificate relay server over HTTP POST, covering three exchanges:
 * getting a code (type 1), uploading a Base64 PFX under a code (type 2), and polling until a PFX
 * left under a code can be downloaded (type 3). All three read shared static settings: url,
 * groupID, handler and the two time limits. Those settings must be set before any exchange, and
 * handler must be set before a reply arrives. Every request goes through post, which sends the
 * form body to url/path, parses the reply lines into a map and requires a code key. The calling
 * method then reports to the handler with its type number.
 */
package com.telrenex.certrelay.android.global;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.util.HashMap;
import java.util.Map;

import belnenia.selftest.ConditionalTest;

/**
 * 인증서 중계 서버 클라이언트. 요청 본문은 폼 인코딩, 응답은 "키=값" 행들이다.
 * 결과는 setRequestHandler 로 등록한 처리기에 전달된다.
 */
public class CertCommUtil {
	public static String url;
	public static String groupID;
	public static CertCommEventHandler handler;
	public static int pollingTime = 3000;
	public static int timeOut = 180000;

	/** 시스템 속성 certrelay.url 이 있으면 그 주소를 쓴다. */
	public static void setURL(String serverUrl) {
		// A certrelay.url system property, when present, overrides the argument passed in.
		url = System.getProperty("certrelay.url", serverUrl);
	}

	public static void setGroupID(String id) {
		groupID = id;
	}

	public static void setRequestHandler(CertCommEventHandler eventHandler) {
		handler = eventHandler;
	}

	public static void setPollingTime(int millis) {
		pollingTime = millis;
	}

	public static void setTimeOut(int millis) {
		timeOut = millis;
	}

	/** 인증코드를 발급받는다 (type 1). */
	public static void GetCertCode() throws IOException {
		Map<String, String> res = post("GetCertCode", "group=" + enc(groupID));
		ResponseItem item = toItem(res);
		// Optional reply keys become list entries only when present, so each list ends up with
		// zero or one element.
		if (res.containsKey("polling_time")) {
			ResponseItem.ClientProperty p = new ResponseItem.ClientProperty();
			p.polling_time = res.get("polling_time");
			item.ClientPropertyList.add(p);
		}
		if (res.containsKey("cert_code")) {
			ResponseItem.CertInfo c = new ResponseItem.CertInfo();
			c.CERT_CODE = res.get("cert_code");
			item.CertInfoList.add(c);
		}
		handler.onResponse(1, item.code, item.message, item);
	}

	/**
	 * 입력한 인증코드(앞 8자리는 PC가 만든 난수, 뒤는 서버 코드)로 PFX 를 보낸다 (type 2).
	 * 서버에는 뒤쪽 서버 코드만 전달된다.
	 */
	public static void Net_SndPFX(String certCode, byte[] pfx) throws IOException {
		Map<String, String> res;
		try {
			// certCode must be at least 8 characters long, or substring throws before any request
			// is sent. For example, a 14-character code sends only its last 6 characters.
			res = post("SndPFX", "group=" + enc(groupID) + "&code=" + enc(certCode.substring(8))
					+ "&pfx=" + enc(Base64.encodeToString(pfx, Base64.NO_WRAP)));
		} catch (IOException e) {
			// Transport and HTTP failures are reported as type 2 with code 99 and also rethrown.
			// Server-side result codes instead arrive through onResponse, leaving the handler to
			// judge them.
			handler.onError(2, "99", e.getMessage());
			throw e;
		}
		ResponseItem item = toItem(res);
		handler.onResponse(2, item.code, item.message, item);
	}

	/** 서버 코드로 맡겨진 PFX 를 제한시간까지 주기적으로 조회한다 (type 3). */
	public static void Net_RcvPFX(String code) throws IOException {
		// With the defaults, deadline is the start time plus 180000 ms. After a "10" reply at
		// elapsed time t, polling continues only while t + 3000 is at most 180000. So, counting
		// instant requests and exact sleeps, the loop sends at most 61 requests, at 0, 3000, …,
		// 180000 ms.
		long deadline = System.currentTimeMillis() + timeOut;
		while (true) {
			Map<String, String> res = post("RcvPFX", "group=" + enc(groupID) + "&code=" + enc(code));
			String rc = res.get("code");
			if ("00".equals(rc)) {
				handler.onResponse(3, rc, res.get("message"), Base64.decode(res.get("pfx"), Base64.NO_WRAP));
				return;
			}
			if (!"10".equals(rc)) { // 10 : 아직 맡겨진 인증서 없음
				handler.onError(3, rc, res.get("message"));
				return;
			}
			// The check comes before the sleep, so no further request starts past the deadline.
			// Time spent inside post also counts toward the deadline.
			if (System.currentTimeMillis() + pollingTime > deadline) {
				handler.onError(3, "98", "인증서 수신 시간이 초과되었습니다.");
				return;
			}
			try {
				Thread.sleep(pollingTime);
			} catch (InterruptedException e) {
				// An interrupt during the wait ends polling as an IOException that carries the
				// interrupt's text.
				throw new IOException(e.toString());
			}
		}
	}

	public static void RSAESCorePairWise(KeyPair keyPair) throws InvalidKeyException {
		ConditionalTest.RSAESPairWise(keyPair);
	}

	public static boolean RSASSACorePairWise(KeyPair keyPair) throws InvalidKeyException {
		// Returns true once the test returns without throwing. No path in this method returns
		// false.
		ConditionalTest.RSASSAPairWise(keyPair);
		return true;
	}

	private static String enc(String s) throws IOException {
		// A null argument is sent as an empty value instead of failing.
		return URLEncoder.encode(s == null ? "" : s, "UTF-8");
	}

	private static ResponseItem toItem(Map<String, String> res) {
		ResponseItem item = new ResponseItem();
		item.code = res.get("code");
		item.message = res.get("message");
		return item;
	}

	private static Map<String, String> post(String path, String body) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url + "/" + path).openConnection();
		// These limits apply to each request on its own. timeOut only bounds the whole polling
		// loop in Net_RcvPFX.
		con.setConnectTimeout(10000);
		con.setReadTimeout(30000);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any status other than 200 becomes an IOException. The body is not read, and the
			// connection is still closed in finally.
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + con.getResponseCode());
			}
			InputStream in = con.getInputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
		} finally {
			con.disconnect();
		}
		Map<String, String> res = new HashMap<String, String>();
		// Each line is split at its first '='. For example, "message=a=b" maps message to "a=b".
		// Lines with no '=', or that start with '=', are dropped, and a repeated key keeps its
		// last value.
		for (String line : buf.toString("UTF-8").split("\n")) {
			int eq = line.indexOf('=');
			if (eq > 0) {
				res.put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
		// Only code is required here. Callers must treat every other key, such as message or pfx,
		// as possibly absent and therefore null.
		if (!res.containsKey("code")) {
			throw new IOException("응답 형식 오류");
		}
		return res;
	}
}
