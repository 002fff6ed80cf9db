package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the minimum length alert of TransKeyDialog: closes the alert.
 */
public class AlertOkListener implements DialogInterface.OnClickListener {
	public final TransKeyDialog owner;

	public AlertOkListener(TransKeyDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
