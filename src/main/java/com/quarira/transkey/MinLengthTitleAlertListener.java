package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the minimum length alert of TransKeyPopOver: closes the alert.
 */
public class MinLengthTitleAlertListener implements DialogInterface.OnClickListener {
	public final TransKeyPopOver owner;

	public MinLengthTitleAlertListener(TransKeyPopOver owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
