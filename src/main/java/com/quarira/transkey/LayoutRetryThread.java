package com.quarira.transkey;

import android.app.Activity;

/**
 * The input line had no height yet: waits a little, then puts the cursor in on the UI thread.
 */
public class LayoutRetryThread extends Thread {
	public final TransKeyCtrl owner;

	public LayoutRetryThread(TransKeyCtrl owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			return;
		}
		((Activity) TransKeyCtrl.getContext(owner)).runOnUiThread(TransKeyCtrl.getCursorRunnable(owner));
	}
}
