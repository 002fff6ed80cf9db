/*
 * Each level method goes through write. write drops messages below logLevel, maps the level to an
 * android.util.Log priority and, when file logging is on, also hands the message to PushLogger.
 * setDebugMode sets both the level and file logging from one Y/N mode.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Static logger of the push library. A message is written when logLevel is at most its level;
 * setLogMode("Y") lets everything through and "N" only errors.
 */
public class Logger {
    /**
     * Levels rise with severity from 1 to 5; write compares them as plain numbers.
     */
    public static int verboseLevel = 1;
    public static int debugLevel = 2;
    public static int infoLevel = 3;
    public static int warnLevel = 4;
    public static int errorLevel = 5;

    /**
     * Starts at error level, so only error messages pass until setLogMode lowers it.
     */
    public static int logLevel = errorLevel;
    public static boolean testMode = false;
    public static boolean fileLogEnabled = false;

    public static void setTestMode(boolean isTestMode) {
        testMode = isTestMode;
    }

    public static void setLogMode(String mode, Context context) {
        // The match ignores case, and a null mode is simply not "Y"; any other value, including
        // "N", gives errorLevel.
        logLevel = "Y".equalsIgnoreCase(mode) ? verboseLevel : errorLevel;
    }

    public static void setDebugMode(Context context, String mode, boolean useExternalPath) {
        setLogMode(mode, context);
        setFileLogMode(context, mode, useExternalPath);
    }

    public static void saveFlag(Context context, String mode, boolean useExternalPath) {
        setDebugMode(context, mode, useExternalPath);
    }

    public static void setFileLogMode(Context context, String mode, boolean useExternalPath) {
        // PushLogger.init runs only when file logging turns on; turning it off just clears the
        // flag.
        fileLogEnabled = "Y".equalsIgnoreCase(mode);
        if (fileLogEnabled) {
            PushLogger.init(context, useExternalPath);
        }
    }

    public static void disableFileLog() {
        fileLogEnabled = false;
    }

    // The log folder could not be made, so file logging stops.
    public static void logFailure() {
        fileLogEnabled = false;
    }

    public static void write(int level, String tag, String msg) {
        // Example: with logLevel 5, a debug message (2) returns here because 5 > 2, while an error
        // (5) passes; with logLevel 1 every level passes.
        if (logLevel > level) {
            return;
        }
        // Any level other than 2 to 5 falls through to VERBOSE; String.valueOf turns a null
        // message into "null".
        Log.println(level == errorLevel ? Log.ERROR : level == warnLevel ? Log.WARN
                : level == infoLevel ? Log.INFO : level == debugLevel ? Log.DEBUG : Log.VERBOSE, tag, String.valueOf(msg));
        if (fileLogEnabled) {
            // The file line is the tag and message joined by a tab, using the "%s \t %s" format
            // string passed here.
            PushLogger.writeLog("%s \t %s", tag, msg);
        }
    }

    public static void verbose(String tag, String msg) {
        write(verboseLevel, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(debugLevel, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(infoLevel, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(warnLevel, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(errorLevel, tag, msg);
    }

    /**
     * log and print are aliases of debug, and logError is an alias of error.
     */
    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }
}
