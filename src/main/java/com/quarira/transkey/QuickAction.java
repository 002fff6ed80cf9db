/*
 * Wraps a PopupWindow whose content is one vertical LinearLayout. Callers add views with
 * addActionItem, set a dismiss listener, then call show with an anchor. The window takes the full
 * width and wraps its content's height unless show is given a height.
 */
package com.quarira.transkey;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The popup window that carries the popover keypad next to its anchor view.
 */
public class QuickAction {
	public final Context context;
	public final PopupWindow window;
	public final LinearLayout rootView;
	public int animStyle = 0;

	public QuickAction(Context context) {
		this.context = context;
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		window = new PopupWindow(context);
		window.setContentView(rootView);
		// A background drawable is set together with outside-touchable, so a touch outside the
		// window dismisses it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setTouchable(true);
		// Not focusable, so key events keep going to the window underneath.
		window.setFocusable(false);
		window.setOutsideTouchable(true);
		window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public View getRootView() {
		return rootView;
	}

	public void setAnimStyle(int style) {
		animStyle = style;
		// A style of 0 leaves the window's current animation unchanged.
		if (style != 0)
			window.setAnimationStyle(style);
	}

	public void addActionItem(View item) {
		// A view can have only one parent, so an item still attached elsewhere is detached before
		// it is added.
		if (item.getParent() != null)
			((ViewGroup) item.getParent()).removeView(item);
		rootView.addView(item);
	}

	public void removeAllActionItem() {
		rootView.removeAllViews();
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		window.setOnDismissListener(listener);
	}

	public void show(View anchor, int gravity, int height) {
		// A height of zero or less keeps whatever height is already set, WRAP_CONTENT at first.
		if (height > 0)
			window.setHeight(height);
		window.showAtLocation(anchor, gravity, 0, 0);
	}

	public boolean isShowing() {
		return window.isShowing();
	}

	public void dismiss() {
		window.dismiss();
	}
}
