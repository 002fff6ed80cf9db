package com.quarira.transkey;

import android.view.View;

/**
 * Cancel button of the keypad dialog: ends the session without the input.
 */
public class CancelClickListener implements View.OnClickListener {
	public final TransKeyDialog owner;

	public CancelClickListener(TransKeyDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finishTransKey(false);
	}
}
