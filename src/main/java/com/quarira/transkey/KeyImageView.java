package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/**
 * Key image of the last entered key in the dialog input.
 */
public class KeyImageView extends ImageView {
	public final TransKeyDialog owner;

	public KeyImageView(TransKeyDialog owner, Context context) {
		super(context);
		this.owner = owner;
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		TransKeyDialog.scrollDialogToEnd(owner);
	}
}
