package com.quarira.transkey;

/**
 * Runs after the show delay: masks the last key shown in the popover input.
 */
public class HideKeyRunnable implements Runnable {
	public final TransKeyPopOver owner;

	public HideKeyRunnable(TransKeyPopOver owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TransKeyPopOver.accessUpdateLastKeyView(owner);
	}
}
