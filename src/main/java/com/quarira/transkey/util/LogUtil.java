/*
 * Provides a fixed log tag and a set of logging entry points that do nothing. It also has one
 * helper that prefixes a message with the file and method name of a caller, found at a fixed stack
 * depth.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.TranskeyStrings;
import com.quarira.transkey.sha.Sha1Digest;

public class LogUtil {

    public static final String TAG = "DebugLog";

    // The logging methods below are no-ops.

    public static void info(String contents) {
    }

    public static void info() {
    }

    public static void warn(String contents) {
    }

    public static void warn() {
    }

    public static void verbose(String contents) {
    }

    public static void verbose() {
    }

    public static void debug(String contents) {
    }

    public static void debug() {
    }

    public static void error(String contents) {
    }

    public static void error() {
    }

    /**
     * Index 4 is a fixed number of frames from the top of the current stack, so which caller is
     * reached depends on the call path into this method. A stack shallower than five frames throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String describeCaller(String contents) {
        // Fixed depth into the current thread's stack
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        // Removes a decoded substring from the caller's file name, then joins that name, the
        // method name and the contents with decoded separators.
        return TranskeyStrings.get("") + caller.getFileName().replace(Sha1Digest.xorString(""), "") + TranskeyStrings.get("")
                + caller.getMethodName() + Sha1Digest.xorString("") + contents;
    }

}
