package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the titled special key alert of TransKeyCtrl: closes the alert.
 */
public class KeyCodeDialogListener implements DialogInterface.OnClickListener {
	public final TransKeyCtrl owner;

	public KeyCodeDialogListener(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
