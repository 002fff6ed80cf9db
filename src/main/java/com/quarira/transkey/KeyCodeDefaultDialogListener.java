package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the special key alert of TransKeyCtrl: closes the alert.
 */
public class KeyCodeDefaultDialogListener implements DialogInterface.OnClickListener {
	public final TransKeyCtrl owner;

	public KeyCodeDefaultDialogListener(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
