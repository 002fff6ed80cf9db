/*
 * Holds one restored character in the popover input. It is hidden from accessibility services, and
 * every size change passes its owner to TransKeyPopOver.accessScrollToEnd.
 */
package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/**
 * Character restored into the popover input.
 */
public class StoredKeyTextView extends TextView {
	public final TransKeyPopOver owner;

	public StoredKeyTextView(TransKeyPopOver owner, Context context) {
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
