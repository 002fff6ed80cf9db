// Stand-in for the AppProtect app-integrity SDK (a native library that can't be had): it makes no verify data,
// so the site's verify page decides (and refuses) as it would for an app that can't prove its integrity.
package net.melvivio.ap;

import android.content.Context;

public class AppProtect {

    public enum a { b }

    private static final AppProtect instance = new AppProtect();
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static AppProtect getInstance() {
        return instance;
    }

    public String getApVerifyData(String input, String profile, String arg1, String arg2, String arg3, a mode) {
        throw new IllegalStateException("AppProtect engine not available");
    }
}
