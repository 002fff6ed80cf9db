package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the minimum length alert of TransKeyWebCtrl: closes the alert.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
	public final TransKeyWebCtrl owner;

	public ConfirmClickListener(TransKeyWebCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
