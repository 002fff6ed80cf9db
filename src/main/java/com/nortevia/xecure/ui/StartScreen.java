package com.nortevia.xecure.ui;

import android.app.Activity;

/**
 * 앱의 시작 화면이 상속하는 기본 Activity.
 */
public class StartScreen extends Activity {
}
