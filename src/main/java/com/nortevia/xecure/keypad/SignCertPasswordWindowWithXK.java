package com.nortevia.xecure.keypad;

import android.os.Bundle;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

/**
 * SignCertPasswordWindow with the password typed on the secure keypad: the same checks and call
 * modes, on a layout whose password field is an XKEditText.
 */
public class SignCertPasswordWindowWithXK extends SignCertPasswordWindow {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID == R.layout.sign_cert_password_window
				? R.layout.sign_cert_password_window_with_xk : layoutResID);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		XKEditText passwordInput = (XKEditText) findViewById(R.id.SignCertPasswordWindow_EditText_Input_Password);
		int viewType = 0;
		// Full view wins over normal view, as in the other keypad screens.
		if (EnvironmentConfig.mXecureKeypadFullViewUsage) {
			viewType = 1;
			passwordInput.setUseInputButton(true);
			passwordInput.setSubTitle(getString(R.string.xd_password));
		} else if (EnvironmentConfig.mXecureKeypadNormalViewUsage) {
			passwordInput.setLayoutIdentifier(R.id.layout_keypad_normal);
		}
		passwordInput.setXKViewType(viewType);
		passwordInput.setXKKeypadType(1);
	}
}
