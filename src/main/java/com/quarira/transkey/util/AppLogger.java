/*
 * Static wrappers around android.util.Log that write a message only while Global.debug is true.
 * Each one builds the text by joining decoded affix strings around the caller's contents, passes
 * the result through String.format, and uses an empty string in place of null before logging. The
 * shared instance field holds one AppLogger, but every logging method is static and never reads
 * it.
 */
package com.quarira.transkey.util;

import android.util.Log;

import com.quarira.transkey.Global;
import com.quarira.transkey.sha.Sha1Digest;

public class AppLogger {
    public static final AppLogger instance = new AppLogger();

    public static void debug(String tag, String contents) {
        if (Global.debug) {
            Log.d(tag, orEmpty(String.format(SecurityCheck.decode("") + contents + Sha1Digest.xorString(""))));
        }
    }

    public static void verbose(String tag, String contents) {
        if (Global.debug) {
            Log.v(tag, orEmpty(String.format(Sha1Digest.xorString("") + contents + SecurityCheck.decode(""))));
        }
    }

    public static void info(String tag, String contents) {
        if (Global.debug) {
            Log.i(tag, orEmpty(String.format(Sha1Digest.xorString("") + contents + SecurityCheck.decode(""))));
        }
    }

    public static void warn(String tag, String contents) {
        if (Global.debug) {
            Log.w(tag, orEmpty(String.format(SecurityCheck.decode("") + contents + Sha1Digest.xorString(""))));
        }
    }

    public static void error(String tag, String contents) {
        if (Global.debug) {
            Log.e(tag, orEmpty(String.format(SecurityCheck.decode("") + contents + Sha1Digest.xorString(""))));
        }
    }

    public static void debugWithThrowable(String tag, String contents, Throwable e) {
        if (Global.debug) {
            // Appends the throwable's full stack trace text from Log.getStackTraceString after the
            // message, followed by one more decoded affix.
            Log.d(tag, orEmpty(String.format(SecurityCheck.decode("") + contents + Sha1Digest.xorString("")
                    + Log.getStackTraceString(e) + SecurityCheck.decode(""))));
        }
    }

    /**
     * Returns its argument unchanged unless it is null, in which case it returns the empty string,
     * so Log is never handed a null message.
     */
    public static String orEmpty(String str){
        if(str==null){
            str = "";
        }
        return str;
    }
}
