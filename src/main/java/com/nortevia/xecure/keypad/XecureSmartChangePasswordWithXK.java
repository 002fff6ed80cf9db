package com.nortevia.xecure.keypad;

import android.os.Bundle;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.crypto.XecureSmartChangePassword;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

/**
 * XecureSmartChangePassword with the three passwords typed on the secure keypad: the same checks,
 * renew mode and results, on a layout whose password fields are XKEditTexts.
 */
public class XecureSmartChangePasswordWithXK extends XecureSmartChangePassword {
	public final int ID_VIEW_KEYPAD[] = { R.id.changepw_current_id, R.id.changepw_new_id, R.id.changepw_confirm_id };

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID == R.layout.changepw_change
				? R.layout.changepw_change_with_xk : layoutResID);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		for (int id : ID_VIEW_KEYPAD) {
			XKEditText passwordInput = (XKEditText) findViewById(id);
			int viewType = 0;
			// Full view wins over normal view, as in the other keypad screens.
			if (EnvironmentConfig.mXecureKeypadFullViewUsage) {
				viewType = 1;
				passwordInput.setUseInputButton(true);
				passwordInput.setSubTitle(passwordInput.getHint().toString());
			} else if (EnvironmentConfig.mXecureKeypadNormalViewUsage) {
				passwordInput.setLayoutIdentifier(R.id.layout_keypad_normal);
			}
			passwordInput.setXKViewType(viewType);
			passwordInput.setXKKeypadType(1);
		}
	}
}
