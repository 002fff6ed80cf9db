package com.quarira.transkey;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Builds keypad views and remembers, per app, whether the next keypad shows its keys in a new
 * random order.
 */
public class KeypadLayout {
	public static boolean rearrange = true;

	public static void setRearrange(Context context, boolean value) {
		rearrange = value;
	}

	public static void setReArrange(Context context, boolean value) {
		setRearrange(context, value);
	}

	public static boolean isRearrange(Context context) {
		return rearrange;
	}

	/**
	 * A keypad of the current keypad type of the settings. theme picks the look; there is one.
	 */
	public static KeypadBase create(int theme, Context context, KeypadConfig config, boolean rearrangeNow, AttributeSet attrs) {
		return new KeypadView(context, config, rearrangeNow, attrs);
	}
}
