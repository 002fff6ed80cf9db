package com.quarira.transkey;

/**
 * Runs after the show delay: masks the last key shown in the input line.
 */
public class HideKeypadRunnable implements Runnable {
	public final TransKeyCtrl owner;

	public HideKeypadRunnable(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TransKeyCtrl.refreshKeys(owner);
	}
}
