package com.quarira.transkey;

import android.widget.PopupWindow;

/**
 * Popover closed from outside (touch or back key): the session is cancelled unless it already ended.
 */
public class KeypadDismissListener implements PopupWindow.OnDismissListener {
	public final TransKeyPopOver owner;

	public KeypadDismissListener(TransKeyPopOver owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if (!TransKeyPopOver.accessIsFinished(owner))
			TransKeyPopOver.accessCancelWithMessage(owner, null);
	}
}
