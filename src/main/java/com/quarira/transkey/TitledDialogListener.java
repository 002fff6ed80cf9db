package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the titled minimum length alert of TransKeyCtrl: closes the alert.
 */
public class TitledDialogListener implements DialogInterface.OnClickListener {
	public final TransKeyCtrl owner;

	public TitledDialogListener(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
