package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the titled minimum length alert of TransKeyWebCtrl: closes the alert.
 */
public class TitledCloseListener implements DialogInterface.OnClickListener {
	public final TransKeyWebCtrl owner;

	public TitledCloseListener(TransKeyWebCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
