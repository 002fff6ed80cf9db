package com.quarira.transkey;

/**
 * Resource-name table of the keypad. The strings handed in are already plain; each one is returned as given.
 */
public class ResourceStrings {
	public static String decode(String value) {
		return value;
	}
}
