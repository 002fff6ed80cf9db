package belnenia.crypto.provider;

/**
 * 이 빌드의 툴킷 버전과 종류. 앱 빌드의 종류는 "android"이다(JeTS.checkAndroid 가 확인한다).
 */
public final class VersionInfo {
	public static final String VERSION = "3.5";
	public static final String TYPE = "android";

	private VersionInfo() {
	}

	public static String getVersion() {
		return VERSION;
	}

	public static String getType() {
		return TYPE;
	}
}
