package unnamed;

import android.util.Log;

import com.solrelia.smartmedic.core.Constants;

// Log of the scan SDK: writes only when the engine's debug flag is on.
public final class LogWriter {
    public static void write(String tag, String msg) {
        if (Constants.debug) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        write(tag, msg);
    }
}
