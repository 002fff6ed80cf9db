package com.quarira.transkey;

/**
 * String table of the keypad. The strings handed in are already plain; each one is returned as given.
 */
public class TranskeyStrings {
	public static String decode(String value) {
		return value;
	}

	public static String get(String value) {
		return value;
	}
}
