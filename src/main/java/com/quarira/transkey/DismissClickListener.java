package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the special key alert of TransKeyWebCtrl: closes the alert.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
	public final TransKeyWebCtrl owner;

	public DismissClickListener(TransKeyWebCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
