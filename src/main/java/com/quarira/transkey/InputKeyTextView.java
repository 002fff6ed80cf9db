/*
 * Holds one entered character in the popover input. It is hidden from accessibility services, and
 * every size change, including its first layout, passes its owner to
 * TransKeyPopOver.accessScrollToEnd.
 */
package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/**
 * Character of an entered key in the popover input.
 */
public class InputKeyTextView extends TextView {
	public final TransKeyPopOver owner;

	public InputKeyTextView(TransKeyPopOver owner, Context context) {
		super(context);
		this.owner = owner;
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		TransKeyPopOver.accessScrollToEnd(owner);
	}
}
