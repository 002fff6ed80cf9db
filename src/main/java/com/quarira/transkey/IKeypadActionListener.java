package com.quarira.transkey;

/**
 * Receives the key presses of a keypad view.
 */
public interface IKeypadActionListener {
	void onKey(KeyInfo keyInfo);

	void onDrawPopup(KeyInfo keyInfo);
}
