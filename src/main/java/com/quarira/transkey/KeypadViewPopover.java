/*
 * Popover variant of the dialog keypad. Both constructors pass every argument unchanged to the
 * matching KeypadViewDialog constructor, so the layout and key order are the same as the dialog's.
 */
package com.quarira.transkey;

import android.content.Context;

/**
 * Keypad view of the popover controller; it takes the same layout arguments as the dialog's.
 */
public class KeypadViewPopover extends KeypadViewDialog {

	public KeypadViewPopover(Context context, int keypadType, int columns, int inputLength, boolean sequentialKey,
			int width, boolean playSound, int buttonEventListenerType, int topMargin, int highestTopMargin,
			boolean useTalkBack, boolean supportSpeakPassword, int language) {
		// Same defaults as the short dialog form: no key margin, symbols enabled, shift off and
		// option 0.
		super(context, keypadType, columns, inputLength, sequentialKey, width, playSound, buttonEventListenerType,
				topMargin, highestTopMargin, useTalkBack, supportSpeakPassword, language);
	}

	public KeypadViewPopover(Context context, int keypadType, int columns, int inputLength, boolean sequentialKey,
			int keyMargin, int topMargin, int highestTopMargin, boolean disableSymbol, int width, boolean playSound,
			int buttonEventListenerType, boolean useTalkBack, boolean supportSpeakPassword, boolean shiftOn,
			int language, int keypadOption) {
		// The argument order must match KeypadViewDialog's long constructor exactly; several of
		// its arguments have the same type, so a swap would still compile.
		super(context, keypadType, columns, inputLength, sequentialKey, keyMargin, topMargin, highestTopMargin,
				disableSymbol, width, playSound, buttonEventListenerType, useTalkBack, supportSpeakPassword, shiftOn,
				language, keypadOption);
	}
}
