package com.quarira.transkey;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Keypad view of the in-layout and web controllers, set up from the session settings (the
 * current keypad type, else the starting one).
 */
public class KeypadView extends KeypadBase {
	public final KeypadConfig config;

	public KeypadView(Context context, KeypadConfig config, boolean rearrange, AttributeSet attrs) {
		super(context, config.currentKeypadType != 0 ? config.currentKeypadType : config.keypadType,
				config.sequentialKey || !KeypadLayout.isRearrange(context), attrs);
		this.config = config;
	}
}
