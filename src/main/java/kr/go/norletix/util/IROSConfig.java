package kr.go.norletix.util;

import android.net.Uri;

/**
 * 등기소 사이트와 Xecure 서버의 주소.
 * 각 값은 설정(시스템 속성 iros.*)으로 바꿀 수 있다. 여기서 실행할 때는 이 기계(127.0.0.1)를 가리킨다.
 */
public class IROSConfig {

	/** 사이트 호스트 (iros.host) */
	public static String getHostDomain() {
		return System.getProperty("iros.host", "m.norletix.go.kr");
	}

	/** 사이트 주소 scheme://host[:port], 페이지 경로가 뒤에 붙는다 (iros.url) */
	public static String getAppHostUrl() {
		return System.getProperty("iros.url", "https://" + getHostDomain());
	}

	/** Xecure 웹 서버 포트 (iros.webPort), 없으면 사이트 주소의 포트 */
	public static String getWebPort() {
		String port = System.getProperty("iros.webPort");
		if (port != null) {
			return port;
		}
		Uri uri = Uri.parse(getAppHostUrl());
		if (uri.getPort() > 0) {
			return Integer.toString(uri.getPort());
		}
		return "http".equals(uri.getScheme()) ? "80" : "443";
	}

	/** Xecure 서버의 domain (iros.xsHostName) */
	public static String getXecureHostName() {
		return System.getProperty("iros.xsHostName", getHostDomain());
	}

	/** Xecure 서버의 주소 (iros.xsXAddr) */
	public static String getXecureXAddr() {
		return System.getProperty("iros.xsXAddr", getXecureHostName() + ":" + getWebPort());
	}

	/** 확정일자 페이지 (iros.confmDatePath) */
	public static String getConfmDateUrl() {
		return getAppHostUrl() + System.getProperty("iros.confmDatePath", "/m/confmDate.jsp");
	}

	/** 부동산 정보 페이지 (iros.realEstateInfoPath) */
	public static String getRealEstateInfoUrl() {
		return getAppHostUrl() + System.getProperty("iros.realEstateInfoPath", "/m/realEstateInfo.jsp");
	}

	/** 회원가입 확인 페이지 */
	public static String getMemberRegistUrl() {
		return getAppHostUrl() + "/m/pos1/jsp/mem/MMEMMembEnrConfIdPJ.jsp";
	}

	/** 아이디 찾기 페이지 */
	public static String getMemberSearchUrl() {
		return getAppHostUrl() + "/m/pos1/jsp/mem/MMEMSrchIdLoginJ.jsp";
	}
}
