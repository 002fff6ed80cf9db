package com.quarira.transkey;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;

/**
 * Small helpers of the keypad: hex output, dp/pixel conversion, array copy and key vibration.
 */
public class Utils {

	public static String byteArrayToHex(byte[] buf) {
		return TransKeyCipher.asHexString(buf);
	}

	public static float convertDpToPixel(float dp, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return dp * (metrics.densityDpi / 160f);
	}

	public static float convertPixelsToDp(float px, Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return px / (metrics.densityDpi / 160f);
	}

	public static byte[] copyOfRange(byte[] from, int start, int end) {
		byte[] out = new byte[end - start];
		System.arraycopy(from, start, out, 0, Math.min(from.length - start, out.length));
		return out;
	}

	/**
	 * Vibrates for duration milliseconds; amplitude 1..255, or -1 for the device default.
	 */
	public static void vibrate(Context context, int duration, int amplitude) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null || duration <= 0)
			return;
		if (Build.VERSION.SDK_INT >= 26) {
			if (amplitude <= 0 || amplitude > 255)
				amplitude = VibrationEffect.DEFAULT_AMPLITUDE;
			vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude));
		} else {
			vibrator.vibrate(duration);
		}
	}
}
