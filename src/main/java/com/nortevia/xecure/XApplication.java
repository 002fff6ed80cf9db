package com.nortevia.xecure;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.work.Configuration;

import com.nortevia.xecure.util.EnvironmentConfig;

import unnamed.ContextInstaller;
import unnamed.ServerPath;

/**
 * Xecure API 를 사용하는데 중심이 되는 Application의 인스턴스를 static하게 접근하도록 하여 Context를 편하게 얻어오도록 합니다.
 */
public class XApplication extends Application implements Configuration.Provider {
	public static XApplication instance;

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs after super.attachBaseContext, so the base context is already attached when this
		// instance is passed on.
		ContextInstaller.install(this);
	}

	// 빌드될 클래스 명을 미리 지정해두면 어느 부분에서든 참조가 가능함.
	public final static Class<?> mainActivityClass = EnvironmentConfig.mMainActivityClass;

	@Override
	public void onCreate() {
		super.onCreate();
		// Until this runs, instance and getContext() return null. Content providers are created
		// before Application.onCreate and see null here.
		instance = XApplication.this;
		initHostPort();
	}

	public static Context getContext() {
		return instance;
	}

	// The manifest has no startup provider: WorkManager (OnlineFCMFirebaseMessagingService's
	// OnlineFCMWorker) is initialised from the application's configuration when first asked for.
	@Override
	public Configuration getWorkManagerConfiguration() {
		return new Configuration.Builder().build();
	}

	/** Library 상태 */
	public static int state = -1;
	/**
	 * These defaults are empty strings, not null.
	 */
	public static String deviceIdDefault = "";
	public static String deviceModelDefault = "";
	
	/**
	 * 멤버 변수
	 */
	public int versionCode = -1;
	public int buildNumber = -1;
	public String deviceId = "";
	public String deviceModel = "";
	
	/**
	 * 장비 ID 설정하는 함수
	 * @param id 장비 ID
	 */
	public static void setDeviceIdDefault(String id) 
	{
		deviceIdDefault = id;
	}
	
	/**
	 * 장비 ID 가져오는 함수
	 * @return 장비 ID
	 */
	public static String getDeviceIdDefault() {
		return deviceIdDefault;
	}
	
	/**
	 * 단말정보 Model 명 가져오는 함수
	 * @return Model 명
	 */
	public static String getDeviceModelDefault() {
		return deviceModelDefault;
	}
	
	/**
	 * Library 상태 설정하는 함수
	 * @param state Library 상태
	 */
	public static void setState( int state )
	{
		XApplication.state = state;
	}
	
	/**
	 * 현재 Library의 상태 정보 반환 함수
	 * @return 상태 정보
	 */
	public static int getState()
	{
		return state;
	}

	/**
	 * Stays NONE until setSecurityLevel is called.
	 */
	public static ServerPath securityLevel = ServerPath.NONE;
	/**
	 * Stays null until setServerHost is called. The same holds for userAgent and setUserAgent.
	 */
	public static String serverHost;
	public static void setServerHost(String host)
	{
		serverHost = host;
	}
	public static String getServerHost()
	{	
		return serverHost;
	}

	public static String hostPort;
	public static void initHostPort()
	{
		// Reset to "80" on every onCreate, overwriting any value held in the public field. The
		// port is kept as a string.
		hostPort = "80";
		Log.d( "XApplication", ">>>>> Init mHostPort = " + hostPort );
	}
	public static String getHostPort()
	{
		return hostPort;
	}
	
	/**
	 * 사용자 에이전트
	 */
	public static String userAgent;
	public static void setUserAgent(String agent)
	{
		userAgent = agent;
	}
	public static String getUserAgent()
	{
		return userAgent;
	}

	public static ServerPath getSecurityLevel() {
		return securityLevel;
	}

	public static void setSecurityLevel(ServerPath level) {
		securityLevel = level;
	}

	/**
	 * 선택된 인증서 정보 (인덱스, 주체 DN), 확인된 비밀번호, 인증서 필터(pPem)
	 */
	private static int selectedCertIndex = -1;
	private static String selectedSubjectDn = "";
	private static String verifiedPassword = "";
	private static String certFilter = "";
	private static String appToken = "";

	/** Init APP Mode: 이전 선택과 비밀번호를 지운다. */
	public static void initAppMode() {
		selectedCertIndex = -1;
		selectedSubjectDn = "";
		verifiedPassword = "";
		certFilter = "";
	}

	public static void setSelectedCertIndex(int index) {
		selectedCertIndex = index;
	}

	public static int getSelectedCertIndex() {
		return selectedCertIndex;
	}

	public static void setSelectedSubjectDn(String subjectDn) {
		selectedSubjectDn = subjectDn;
	}

	public static String getSelectedSubjectDn() {
		return selectedSubjectDn;
	}

	public static void setVerifiedPassword(String password) {
		verifiedPassword = password;
	}

	public static String getVerifiedPassword() {
		return verifiedPassword;
	}

	public static void setCertFilter(String pem) {
		certFilter = pem;
	}

	public static String getCertFilter() {
		return certFilter;
	}

	public static String getAppToken() {
		return appToken;
	}

}
