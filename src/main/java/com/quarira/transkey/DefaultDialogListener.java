package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the minimum length alert of TransKeyCtrl: closes the alert.
 */
public class DefaultDialogListener implements DialogInterface.OnClickListener {
	public final TransKeyCtrl owner;

	public DefaultDialogListener(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
