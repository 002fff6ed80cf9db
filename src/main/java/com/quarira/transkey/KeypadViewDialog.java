/*
 * Keypad view for the dialog and popover controllers. It stores the layout and behaviour arguments
 * in final fields and passes only the keypad type and the key order to KeypadBase. A positive
 * width replaces the screen width in layoutInfo.
 */
package com.quarira.transkey;

import android.content.Context;

/**
 * Keypad view of the dialog (and popover) controller. The layout arguments (key margin, widths, top margins,
 * sound, talk-back, language, options) are kept; the keys are laid out as in KeypadBase.
 */
public class KeypadViewDialog extends KeypadBase {
	public final int columns;
	public final int inputLength;
	public final int keyMargin;
	public final int width;
	public final int topMargin;
	public final int highestTopMargin;
	public final boolean disableSymbol;
	public final boolean playSound;
	public final int buttonEventListenerType;
	public final boolean useTalkBack;
	public final boolean supportSpeakPassword;
	public final boolean shiftOn;
	public final int language;
	public final int keypadOption;

	public KeypadViewDialog(Context context, int keypadType, int columns, int inputLength, boolean sequentialKey, int width,
			boolean playSound, int buttonEventListenerType, int topMargin, int highestTopMargin,
			boolean useTalkBack, boolean supportSpeakPassword, int language) {
		// The shorter form fills in keyMargin 0, disableSymbol false, shiftOn false and
		// keypadOption 0.
		this(context, keypadType, columns, inputLength, sequentialKey, 0, topMargin, highestTopMargin, false, width,
				playSound, buttonEventListenerType, useTalkBack, supportSpeakPassword, false, language, 0);
	}

	public KeypadViewDialog(Context context, int keypadType, int columns, int inputLength, boolean sequentialKey, int keyMargin,
			int topMargin, int highestTopMargin, boolean disableSymbol, int width, boolean playSound,
			int buttonEventListenerType, boolean useTalkBack, boolean supportSpeakPassword, boolean shiftOn,
			int language, int keypadOption) {
		// Keys stay in table order if the caller asks for sequential keys or if KeypadLayout's
		// app-wide rearrange flag is off.
		super(context, keypadType, sequentialKey || !KeypadLayout.isRearrange(context), null);
		this.columns = columns;
		this.inputLength = inputLength;
		this.keyMargin = keyMargin;
		this.width = width;
		this.topMargin = topMargin;
		this.highestTopMargin = highestTopMargin;
		this.disableSymbol = disableSymbol;
		this.playSound = playSound;
		this.buttonEventListenerType = buttonEventListenerType;
		this.useTalkBack = useTalkBack;
		this.supportSpeakPassword = supportSpeakPassword;
		this.shiftOn = shiftOn;
		this.language = language;
		this.keypadOption = keypadOption;
		// Zero or a negative width keeps the screen width that KeypadBase recorded, and
		// getKeypadWidth returns whichever is in effect.
		if (width > 0)
			layoutInfo.width = width;
	}
}
