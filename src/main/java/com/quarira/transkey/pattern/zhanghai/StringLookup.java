package com.quarira.transkey.pattern.zhanghai;

/**
 * String lookup table of the keypad. The strings handed in are already plain; each one is returned as given.
 */
public class StringLookup {
	public static String decode(String value) {
		return value;
	}

	public static String lookup(String value) {
		return value;
	}
}
