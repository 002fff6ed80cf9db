/*
 * Keeps app settings in one private SharedPreferences file, shared through a lazily created
 * singleton. Every value is stored as text, so the typed getters and setters convert through
 * getStringValue and setStringValue.
 */
package kr.go.norletix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

/**
 * 앱 설정 값 저장소 (SharedPreferences).
 * 값은 문자열로 저장하며, boolean / long 은 읽을 때 변환한다.
 */
public class XConfig {

	public static XConfig instance;

	public SharedPreferences preferences;
	public Context context;

	public XConfig(Context context) {
		// The application context is kept, so the static instance does not hold the caller's
		// Activity.
		this.context = context.getApplicationContext();
		this.preferences = this.context.getSharedPreferences("XConfig", Context.MODE_PRIVATE);
	}

	public static synchronized XConfig getInstance(Context context) {
		if (instance == null) {
			instance = new XConfig(context);
		}
		return instance;
	}

	/** getInstance(Context) 가 먼저 불린 다음에 쓴다. */
	public static XConfig getInstance() {
		// Returns null until getInstance(Context) has run once.
		return instance;
	}

	public String getStringValue(String key) {
		// A missing key reads as "", which getBooleanValue turns into false and getLongValue into
		// 0.
		return preferences.getString(key, "");
	}

	public void setStringValue(String key, String value) {
		// commit writes synchronously before returning.
		preferences.edit().putString(key, value).commit();
	}

	public boolean getBooleanValue(String key) {
		return Boolean.parseBoolean(getStringValue(key));
	}

	public void setBooleanValue(String key, boolean value) {
		setStringValue(key, Boolean.toString(value));
	}

	public long getLongValue(String key) {
		try {
			return Long.parseLong(getStringValue(key));
		} catch (NumberFormatException e) {
			// A stored value that is not a whole number also yields 0.
			return 0L;
		}
	}

	public void setLongValue(String key, long value) {
		setStringValue(key, Long.toString(value));
	}

	public String getPushIDNID() {
		return getStringValue("PUSH_IDN_ID");
	}

	public void setPushIDNID(String value) {
		setStringValue("PUSH_IDN_ID", value);
	}

	public String getDeviceId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** 웹의 푸시 알림 안내를 처음 실행하는지: 처음 한 번만 true */
	public boolean isFirstExecuteForPushAlimInWeb() {
		if (getBooleanValue("EXECUTED_PUSH_ALIM_IN_WEB")) {
			return false;
		}
		// The flag is stored before true is returned, so every later call returns false, even
		// after a restart.
		setBooleanValue("EXECUTED_PUSH_ALIM_IN_WEB", true);
		return true;
	}
}
