package belnenia.pki.util;

/**
 * 디버그 메시지 출력. Debug.on 이 true 일 때만 출력한다.
 */
public final class Debug {
	public static boolean on = false;

	private Debug() {
	}

	public static void debug(String msg) {
		if (on)
			System.out.println(msg);
	}

	public static void debug(String tag, String msg) {
		if (on)
			System.out.println(tag + ": " + msg);
	}
}
