package com.quarira.transkey;

/**
 * String table used by the crypto and web keypad code. The strings handed in are already plain; each one is returned as given.
 */
public class PopupWindows {
	public static String decode(String value) {
		return value;
	}

	public static String decodeString(String value) {
		return value;
	}
}
