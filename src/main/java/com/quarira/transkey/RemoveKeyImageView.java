package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/**
 * Mask image that replaces the last key image in the input line.
 */
public class RemoveKeyImageView extends ImageView {
	public final TransKeyCtrl owner;

	public RemoveKeyImageView(TransKeyCtrl owner, Context context) {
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
