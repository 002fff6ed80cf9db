package com.quarira.transkey;

import android.view.View;

/**
 * Complete button of the keypad dialog: ends the session with the input.
 */
public class CompleteClickListener implements View.OnClickListener {
	public final TransKeyDialog owner;

	public CompleteClickListener(TransKeyDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finishTransKey(true);
	}
}
