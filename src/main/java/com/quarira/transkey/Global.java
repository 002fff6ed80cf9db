package com.quarira.transkey;

/**
 * Switches shared by the keypad code: debug logging and the HMAC in use (0 SHA-1, else SHA-256).
 */
public class Global {
	public static boolean debug = false;
	public static int HMAC_ALGORITHM = 0;
}
