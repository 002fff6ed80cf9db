/*
 * Shows an information screen and closes it with RESULT_OK at the first touch-down anywhere on it.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.nortevia.xecure.R;

public class XecureSmartInfo extends Activity
{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.smartxecureinfo_main);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A null data intent is passed, so the caller receives only the result code.
			setResult(RESULT_OK, null);
			finish();
			break;
		}
		return super.onTouchEvent(event);
	}
}
