/*
 * Sends log messages to Android logcat and to PushLogger's file log, tagging each one with the
 * calling code's source file name read from the current thread's stack trace. Each level has a
 * ...Log method that returns early unless Logger.logLevel is at or below that level's threshold.
 * It then writes to logcat when DebugFlags.logcatEnabled is set and to the file when
 * Logger.fileLogEnabled is set. The ...Message, print and printf methods all pass through these
 * methods. exceptionInfo and formatWithCaller log nothing and instead return a
 * "file,(line),[method] ,text" string.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class DebugLog {
    public static int disabledLevel = 999;
    /**
     * Cuts the last five characters, the length of ".java", from names longer than five, so
     * "Foo.java" becomes "Foo"; a null name becomes "" and names of five characters or fewer pass
     * through unchanged.
     */
    public static String stripJavaExtension(String str) {
        if (str == null) {
            str = "";
        }  else if (str.length() > 5) {
            str = str.substring(0, str.length() - 5);
        }
        return str;
    }

    /**
     * Returns the caller's file, line and method followed by the full printed stack trace of e,
     * after first sending that trace to standard error; a NullPointerException inside returns
     * whatever text was built so far.
     */
    public static String exceptionInfo(Exception e) {
        StringBuilder sbld = new StringBuilder();
        try {
            // Frame 3 is taken as the caller here; the ...Log methods read frame 4 because they
            // are meant to be reached through a one-line wrapper such as debugMessage, which adds
            // one frame.
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[3].getMethodName();
            String fname = stripJavaExtension(ste[3].getFileName());

            StringBuilder err = new StringBuilder();
            e.printStackTrace();
            if (e != null) {
                // Printing into a StringWriter captures the same trace as text for the returned
                // string.
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                e.printStackTrace(pw);
                err.append(sw.toString());
            }


            sbld.append(fname);
            sbld.append(",");
            sbld.append("(" + ste[3].getLineNumber() + ")");
            sbld.append(",");
            sbld.append("[" + mname + "] ");
            sbld.append(",");
            sbld.append(err.toString());
        } catch (NullPointerException ex) {
            // do nothing
        }
        return sbld.toString();
    }

    /**
     * With nodetail false, the logcat line is prefixed with "(line)[method] ", while the file log
     * always gets only the tag and the message.
     */
    public static void debugLog(boolean nodetail, String msg) {
        // A lower logLevel admits more levels: the message is dropped when the configured level is
        // above this method's threshold.
        if (Logger.logLevel > Logger.debugLevel) {
            return;
        }
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[4].getMethodName();
            String fname = stripJavaExtension(ste[4].getFileName());
            // Logcat and file output are checked separately, so either, both or neither may
            // receive the message.
            if (DebugFlags.logcatEnabled) {
                if (nodetail) {
                    Log.d(fname, msg);
                } else {
                    Log.d(fname, "(" + ste[4].getLineNumber() + ")[" + mname + "] " + msg);
                }
            }
            if (Logger.fileLogEnabled) {
                PushLogger.writeLog("%s \t %s", fname, msg);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public static void debugMessage(String msg) {
        debugLog(false, msg);
    }

    /**
     * Parts are joined with no separator, and a null part appears as "null".
     */
    public static void print(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        debugLog(false, sb.toString());
    }

    /**
     * Formatting happens before debugLog's level check, so its cost is paid even when the message
     * is then dropped.
     */
    public static void printf(String format, Object... args) {
        debugLog(false, String.format(format, args));
    }

    /**
     * Follows the same flow as debugLog, gated on Logger.errorLevel and written with Log.e.
     */
    public static void errorLog(boolean nodetail, String msg) {
        if (Logger.logLevel > Logger.errorLevel) {
            return;
        }
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[4].getMethodName();
            String fname = stripJavaExtension(ste[4].getFileName());
            if (DebugFlags.logcatEnabled) {
                if (nodetail) {
                    Log.e(fname, msg);
                } else {
                    Log.e(fname, "(" + ste[4].getLineNumber() + ")[" + mname + "] " + msg);
                }
            }
            if (Logger.fileLogEnabled) {
                PushLogger.writeLog("%s \t %s", fname, msg);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public static void errorMessage(String msg) {
        errorLog(false, msg);
    }

    public static void infoLog(boolean nodetail, String msg) {
        if (Logger.logLevel > Logger.infoLevel) {
            return;
        }
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[4].getMethodName();
            String fname = stripJavaExtension(ste[4].getFileName());
            if (DebugFlags.logcatEnabled) {
                if (nodetail) {
                    Log.i(fname, msg);
                } else {
                    Log.i(fname, "(" + ste[4].getLineNumber() + ")[" + mname + "] " + msg);
                }
            }
            if (Logger.fileLogEnabled) {
                PushLogger.writeLog("%s \t %s", fname, msg);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public static void infoMessage(String msg) {
        infoLog(false, msg);
    }

    public static void verboseLog(boolean nodetail, String msg) {
        if (Logger.logLevel > Logger.verboseLevel) {
            return;
        }
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[4].getMethodName();
            String fname = stripJavaExtension(ste[4].getFileName());
            if (DebugFlags.logcatEnabled) {
                if (nodetail) {
                    Log.v(fname, msg);
                } else {
                    Log.v(fname, "(" + ste[4].getLineNumber() + ")[" + mname + "] " + msg);
                }
            }
            if (Logger.fileLogEnabled) {
                PushLogger.writeLog("%s \t %s", fname, msg);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public static void verboseMessage(String msg) {
        verboseLog(false, msg);
    }


    public static void warnLog(boolean nodetail, String msg) {
        if (Logger.logLevel > Logger.warnLevel) {
            return;
        }
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[4].getMethodName();
            String fname = stripJavaExtension(ste[4].getFileName());
            if (DebugFlags.logcatEnabled) {
                if (nodetail) {
                    Log.w(fname, msg);
                } else {
                    Log.w(fname, "(" + ste[4].getLineNumber() + ")[" + mname + "] " + msg);
                }
            }
            if (Logger.fileLogEnabled) {
                PushLogger.writeLog("%s \t %s", fname, msg);
            }
        } catch (NullPointerException e) {
            // do nothing
        }
    }

    public static void warnMessage(String msg) {
        warnLog(false, msg);
    }

    /**
     * Builds "file,(line),[method] ,msg" for the caller at frame 3 without logging it; on a
     * NullPointerException the partial text is returned.
     */
    public static String formatWithCaller(String msg) {
        StringBuilder sbld = new StringBuilder();
        try {
            StackTraceElement[] ste = Thread.currentThread().getStackTrace();
            String mname = ste[3].getMethodName();
            String fname = stripJavaExtension(ste[3].getFileName());

            sbld.append(fname);
            sbld.append(",");
            sbld.append("(" + ste[3].getLineNumber() + ")");
            sbld.append(",");
            sbld.append("[" + mname + "] ");
            sbld.append(",");
            sbld.append(msg);

        } catch (NullPointerException e) {
            // do nothing
        }
        return sbld.toString();
    }
}
