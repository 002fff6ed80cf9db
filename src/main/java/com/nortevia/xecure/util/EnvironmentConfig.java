package com.nortevia.xecure.util;

/**
 * Xecure 라이브러리의 환경 설정 값. 설정 화면(XecureSmartConfig)이 실행 중에 값을 바꾸므로 final 이 아니다.
 */
public class EnvironmentConfig {

	/** 키패드 선택: 먼저 설정된 것이 쓰인다. */
	public static boolean mBasicKeyUsage = true;
	public static boolean mMTransKeyUsage = false;
	public static boolean mXecureKeypadFullViewUsage = false;
	public static boolean mXecureKeypadNormalViewUsage = false;
	public static boolean mNfilterUsage = false;

	/** 키패드 입력 암호화 */
	public static boolean mMTransKeyEncryptionUsage = false;
	public static boolean mXecureKeypadEncryptionUsage = false;

	/** 인증서 저장 매체 */
	public static boolean mSDCardOnlyUse = false;
	public static boolean mAppDataOnlyUse = true;
	public static boolean mSDCardAppDataUse = false;
	public static boolean mExcludeExpiredCert = false;
	public static boolean mUsimUse = false;

	/** 슬라이드 메뉴 버튼 코드 (XNavigator) */
	public static int[] mSlideMenuButtons = { 1, 10, 0, 2, 3 };
	public static boolean mUseAPITestMenu = false;

	/** 네이티브 라이브러리 */
	public static boolean mPreloaded = false;
	public static String mXecureCryptoLibFilePath = "xecurecrypto";
	public static String mXWClientLibFilePath = "xwclient";

	/** 시작 후 열리는 메인 화면 */
	public static Class<?> mMainActivityClass = null;
}
