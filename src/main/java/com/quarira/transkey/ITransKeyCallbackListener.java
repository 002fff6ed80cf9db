package com.quarira.transkey;

/**
 * Called instead of the built-in alerts when the input is too short or too long.
 */
public interface ITransKeyCallbackListener {
	void minTextSizeCallback();

	void maxTextSizeCallback();
}
