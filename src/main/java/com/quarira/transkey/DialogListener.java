package com.quarira.transkey;

import android.view.View;

/**
 * Told when the keypad dialog has built its view.
 */
public interface DialogListener {
	void onDialogCreated(TransKeyDialog dialog, View view);
}
