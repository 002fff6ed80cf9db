/*
 * Appends timestamped lines to pushlog.log in a log directory chosen by init, keeping at most one
 * rotated copy. All state is static and shared. init stores the application context, picks logDir
 * from app-specific external storage, the external storage root or internal storage, creates that
 * directory and sets initialized. writeLog calls initLogger first while initialized is false,
 * reusing the stored context and flag, so init with a real context must come first or logDir stays
 * empty.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class PushLogger {
    public static String logDir = "";
    public static String logFileName = "pushlog.log";
    public static String oldLogFileName = "pushlog_old.log";
    public static Context appContext;
    public static boolean useExternalStorage = true;
    public static boolean initialized;
    public static int maxLogSize = 1024 * 1024; // 1 * 1024 * 1024

    public static void initLogger() {
        init(appContext, useExternalStorage);
    }

    public static void init(Context context, boolean useExternalPath) {
        if (context == null) return;

        try {
            appContext = context.getApplicationContext();
            if (useExternalPath) {
                String state = Environment.getExternalStorageState();
                if (state.equals(Environment.MEDIA_MOUNTED)) {
                    logDir = context.getExternalFilesDir(null).getParent() + "/log";
                } else {
                    // getCanonicalPath can throw IOException, which sends control to the
                    // internal-storage fallback below.
                    logDir = Environment.getExternalStorageDirectory().getCanonicalPath() + "/log";
                }
            } else {
                logDir = context.getFilesDir().getParent() + "/log";
            }
            initialized = true;
        } catch (IOException ioe) {
            try { // 실패 하면 내부 경로로..
                logDir = context.getFilesDir().getParent() + "/log";
                initialized = true;
            } catch (Exception e) {
                initialized = false;
                Logger.logFailure();
            }
        }
        if (!TextUtils.isEmpty(logDir)) {
            makeDirs(logDir);
        }
    }

    public static void makeDirs(String logDirPath) {
        // mkdir creates one level only, so each prefix is built in turn: for /a/log the empty
        // first piece gives the root, then //a and //a/log, which File normalises to /a and
        // /a/log.
        String[] paths = logDirPath.split("/");
        String path = "";
        for (int i = 0; i < paths.length; i++) {
            path += File.separator + paths[i];
            File folder = new File(path);
            if (!folder.exists()) folder.mkdir();
        }
    }

    public static String timestamp() {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date().getTime()).toString();
    }

    public static void writeLog(String logMessage, Object... arg) {
        if (!initialized) initLogger();

        if (TextUtils.isEmpty(logMessage)) return;

        FileOutputStream logOutputStream = null;
        try {
            // 로그파일 생성_시작
            String m =  (arg.length == 0) ? logMessage : String.format(logMessage, arg);
            String log = timestamp() + " " + m + "\n";
            String logPath = logDir + "/" + logFileName;
            String logOldPath = logDir + "/" + oldLogFileName;
            File logFile = new File(logPath);
            File oldFile = new File(logOldPath);
            if (!logFile.exists()) {
                logFile.createNewFile();
            } else {
                // Before writing, a file over 1 048 576 bytes replaces the previous backup and the
                // current line starts a fresh file, so the log can exceed the limit by one line.
                if (logFile.length() > maxLogSize) {
                    if (!oldFile.exists()) {
                        oldFile.createNewFile();
                    } else {
                        oldFile.delete();
                    }
                    logFile.renameTo(oldFile);
                    logOutputStream = new FileOutputStream(logFile, true);
                    logOutputStream.write(log.getBytes());
                    return;
                }
            }
            // Append mode keeps earlier lines; finally closes the stream on both write paths,
            // including the early return.
            logOutputStream = new FileOutputStream(logFile, true);
            logOutputStream.write(log.getBytes());
            // 로그파일 생성_끝
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (logOutputStream != null) {
                try {
                    logOutputStream.close();
                } catch (Exception io) {
                    io.printStackTrace();
                }
            }
        }
    }
}
