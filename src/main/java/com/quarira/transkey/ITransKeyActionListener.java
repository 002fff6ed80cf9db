package com.quarira.transkey;

import android.content.Intent;

/**
 * Receives the result of a keypad session: done with the entered data, or cancel.
 */
public interface ITransKeyActionListener {
	void cancel(Intent intent);

	void done(Intent intent);
}
