package com.quarira.transkey;

import android.content.Context;
import android.widget.TextView;

/**
 * One key of a keypad view. keyCode (also read as code) is the key index for a character key,
 * or a negative code for a function key: -1 rearrange, -2 special keypad, -3 back, -4 space,
 * -5 done, -6 shift, -8 backspace, -9 none, -10 cancel.
 */
public class KeyInfo extends TextView {
	public int keyCode;
	public int code;
	public int keyType;
	public int keyKind;
	public int left;
	public int top;
	public int right;
	public int centerX;

	public KeyInfo(Context context, int keyCode) {
		super(context);
		this.keyCode = keyCode;
		this.code = keyCode;
	}
}
