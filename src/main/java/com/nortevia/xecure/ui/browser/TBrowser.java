package com.nortevia.xecure.ui.browser;

import android.app.Activity;
import android.os.Bundle;

import com.nortevia.xecure.XecureSmart;

/**
 * 웹 페이지에 XecureSmart 를 제공하는 브라우저 화면의 기본 Activity.
 */
public class TBrowser extends Activity {

	public XecureSmart xecure;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		xecure = XecureSmart.getInstance();
	}
}
