package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the titled special key alert of TransKeyWebCtrl: closes the alert.
 */
public class TitledDismissListener implements DialogInterface.OnClickListener {
	public final TransKeyWebCtrl owner;

	public TitledDismissListener(TransKeyWebCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
