/*
 * Writes exceptions and error text to the Android log, but only while the static enabled flag is
 * true; otherwise every call returns without logging anything.
 */
package unnamed;

import android.util.Log;

public final class Logger2 {
    public static boolean enabled;
    public static Logger2 instance = new Logger2();

    public static void logException(Exception e) {
        Logger2.logException(null, e);
    }

    /**
     * Logs one info line holding the exception's toString and message, then one line per stack
     * frame with class, method, file and line number. A non-null label, framed by
     * LicenseBase.decode output, prefixes every line; a null label gives no prefix.
     */
    public static void logException(String string, Exception exception) {
        if (enabled) {
            if (string == null) {
                string = "";
            } else {
                string = new StringBuilder().insert(0, LicenseBase.decode("")).append(string).append(LicenseBase.decode("")).toString();
            }
            Log.i("", new StringBuilder().insert(0, string).append(LicenseBase.decode("")).append(exception.toString()).append(LicenseBase.decode("")).append(exception.getMessage()).toString());
            for (StackTraceElement stackTraceElement : exception.getStackTrace()) {
                Log.i("", new StringBuilder().insert(0, string).append(LicenseBase.decode("")).append(stackTraceElement.getClassName()).append(LicenseBase.decode("")).append(stackTraceElement.getMethodName()).append(LicenseBase.decode("")).append(stackTraceElement.getFileName()).append(LicenseBase.decode("")).append(stackTraceElement.getLineNumber()).append(LicenseBase.decode("")).toString());
            }
            return;
        }
    }

    /**
     * Passes the tag and message unchanged to Log.e when enabled.
     */
    public static void logError(String string, String string2) {
        if (enabled) {
            Log.e(string, string2);
            return;
        }
    }
}
