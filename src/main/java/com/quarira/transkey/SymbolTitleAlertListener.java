package com.quarira.transkey;

import android.content.DialogInterface;

/**
 * OK button of the symbol key alert of TransKeyPopOver: closes the alert.
 */
public class SymbolTitleAlertListener implements DialogInterface.OnClickListener {
	public final TransKeyPopOver owner;

	public SymbolTitleAlertListener(TransKeyPopOver owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
