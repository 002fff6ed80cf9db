/*
 * Static, level-gated wrapper over android.util.Log. info needs level 1 or more, error needs 2 and
 * debug needs 3, and the untagged calls use the tag XecureSmart.
 */
package unnamed;

import android.util.Log;

public class XecureLog {

    /**
     * Shared by all callers. It starts at 0, which suppresses every message; level 2, for example,
     * logs errors and info but not debug.
     */
    public static int level;

    public static void setLevel(int level) {
        XecureLog.level = level;
    }

    public static void debug(String message) {
        if (level >= 3) {
            Log.d("XecureSmart", message);
        }
    }

    public static void debugTagged(String tag, String message) {
        if (level >= 3) {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        if (level >= 2) {
            Log.e("XecureSmart", message);
        }
    }

    public static void errorTagged(String tag, String message) {
        if (level >= 2) {
            Log.e(tag, message);
        }
    }

    public static void info(String message) {
        if (level >= 1) {
            Log.i("XecureSmart", message);
        }
    }

}
