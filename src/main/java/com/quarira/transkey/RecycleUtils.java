package com.quarira.transkey;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Lets go of the images and listeners of a keypad view tree that is no longer shown.
 */
public class RecycleUtils {

	public static void recursiveRecycle(View root) {
		if (root == null)
			return;

		Drawable background = root.getBackground();
		if (background != null)
			background.setCallback(null);
		root.setBackground(null);

		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++)
				recursiveRecycle(group.getChildAt(i));
			if (!(root instanceof android.widget.AdapterView))
				group.removeAllViews();
		}

		if (root instanceof ImageView)
			((ImageView) root).setImageDrawable(null);
	}
}
