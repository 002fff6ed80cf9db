package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/**
 * Key image shown in the input line while the key is pressed.
 */
public class PopupKeyImageView extends ImageView {
	public final TransKeyCtrl owner;

	public PopupKeyImageView(TransKeyCtrl owner, Context context) {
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
