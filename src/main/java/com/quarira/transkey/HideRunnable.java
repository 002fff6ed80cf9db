package com.quarira.transkey;

/**
 * Runs after the show delay: masks the last key shown in the dialog input.
 */
public class HideRunnable implements Runnable {
	public final TransKeyDialog owner;

	public HideRunnable(TransKeyDialog owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TransKeyDialog.addMaskImageOf(owner);
	}
}
