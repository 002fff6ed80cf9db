package com.quarira.transkey;

import android.content.Context;
import android.widget.ImageView;

/**
 * The cursor bar at the end of an input line (an image, or a plain bar); found again by its type
 * when it is removed.
 */
public class CursorView extends ImageView {
	public boolean imageCursor = false;

	public CursorView(Context context) {
		super(context);
		setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
	}
}
