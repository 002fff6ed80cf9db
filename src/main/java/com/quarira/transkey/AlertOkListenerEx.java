package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the symbol key alert of TransKeyDialog: closes the alert.
 */
public class AlertOkListenerEx implements DialogInterface.OnClickListener {
	public final TransKeyDialog owner;

	public AlertOkListenerEx(TransKeyDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
