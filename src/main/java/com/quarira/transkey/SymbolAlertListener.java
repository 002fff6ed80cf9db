package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the titled symbol key alert of TransKeyPopOver: closes the alert.
 */
public class SymbolAlertListener implements DialogInterface.OnClickListener {
	public final TransKeyPopOver owner;

	public SymbolAlertListener(TransKeyPopOver owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
