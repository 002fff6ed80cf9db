package com.quarira.transkey;

/**
 * Puts the cursor into the input line once it has been laid out.
 */
public class CursorRunnable implements Runnable {
	public final TransKeyCtrl owner;

	public CursorRunnable(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TransKeyCtrl.addSeparatorTo(owner, TransKeyCtrl.getKeyContainer(owner), TransKeyCtrl.getContext(owner));
	}
}
