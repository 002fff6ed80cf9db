/*
 * A placeholder for one entered key that accessibility services skip. When its size changes, it
 * scrolls its TransKeyCtrl's input line to the end.
 */
package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/**
 * Placeholder for one entered key in the input line.
 */
public class EmptyKeyTextView extends TextView {
	public final TransKeyCtrl owner;

	public EmptyKeyTextView(TransKeyCtrl owner, Context context) {
		super(context);
		this.owner = owner;
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Calling this after layout keeps the newest key visible.
		TransKeyCtrl.scrollToEndOf(owner);
	}
}
