package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the titled minimum length alert of TransKeyPopOver: closes the alert.
 */
public class MinLengthAlertListener implements DialogInterface.OnClickListener {
	public final TransKeyPopOver owner;

	public MinLengthAlertListener(TransKeyPopOver owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
