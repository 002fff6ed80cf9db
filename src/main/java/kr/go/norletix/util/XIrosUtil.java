package kr.go.norletix.util;

import com.nortevia.xecure.XApplication;

import m.client.push.library.PushHandler;

/**
 * 앱 시작 때의 푸시 사전설정.
 */
public class XIrosUtil {

	public static XIrosUtil instance;

	public static synchronized XIrosUtil getInstance() {
		if (instance == null) {
			instance = new XIrosUtil();
		}
		return instance;
	}

	/** 푸시 설정을 읽어 둔다 */
	public void initializeIROSApp() {
		PushHandler.getInstance().initialize(XApplication.getContext());
	}
}
