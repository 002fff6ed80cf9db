package com.quarira.transkey;

import android.content.Context;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Shared keypad lookups: the device token handed out with the result, and the name of a key's
 * image (keypad type and key index).
 */
public class ITranskeyCommon {

	public static String getDeviceToken(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String seed = (id == null ? "" : id) + context.getPackageName();
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			return TransKeyCipher.asHexString(digest.digest(seed.getBytes()));
		} catch (NoSuchAlgorithmException e) {
			return "";
		}
	}

	public static String generateToken(Context context) {
		return getDeviceToken(context);
	}

	public static String getKeyId(Context context) {
		return getDeviceToken(context);
	}

	public static String getKeypadName(Context context) {
		return getDeviceToken(context);
	}

	public static String getKeyImageName(int keypadType, int keyIndex) {
		return "transkey_key_" + keypadType + "_" + keyIndex;
	}
}
