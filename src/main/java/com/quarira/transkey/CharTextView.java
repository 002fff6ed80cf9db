package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/**
 * Dummy character shown for one entered key in the input line.
 */
public class CharTextView extends TextView {
	public final TransKeyCtrl owner;

	public CharTextView(TransKeyCtrl owner, Context context) {
		super(context);
		this.owner = owner;
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		TransKeyCtrl.scrollToEndOf(owner);
	}
}
