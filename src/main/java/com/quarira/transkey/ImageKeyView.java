/*
 * A restored key image in the input line that accessibility services skip. Every size change asks
 * its TransKeyCtrl to scroll the input line to its end.
 */
package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/**
 * Key image restored into the input line.
 */
public class ImageKeyView extends ImageView {
	public final TransKeyCtrl owner;

	public ImageKeyView(TransKeyCtrl owner, Context context) {
		super(context);
		this.owner = owner;
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Calling this after the size change keeps the latest key visible.
		TransKeyCtrl.scrollToEndOf(owner);
	}
}
