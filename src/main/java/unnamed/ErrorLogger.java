package unnamed;

import android.util.Log;

/**
 * Static logger for messages and caught exceptions of the library code.
 */
public class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void log(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void logException(Throwable t) {
        log(t);
    }
}
