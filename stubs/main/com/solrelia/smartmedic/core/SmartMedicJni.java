// Stand-in for the native scan engine bridge (the engine library cannot be had): no library is loaded,
// so loaded stays false, the licence check refuses and the engine calls report failure.
package com.solrelia.smartmedic.core;

public final class SmartMedicJni {
    public static boolean loaded = false;
    public static int checkSUFile = 0;
    public static int rooting_DelayExit = 0;

    public static synchronized void loadLibrary(String path) {
        loaded = false;
    }

    // Licence check of the engine for (site id, licence key): 0 means licensed. The stand-in always refuses.
    public static int checkLicense(String siteId, String licenseKey) {
        return -1;
    }

    // Engine status; "" when no engine is loaded.
    public static String getStatus() {
        return "";
    }

    // Scans one file: null when no engine is loaded, "" when clean, else the malware name.
    public static String scanFile(String path, String option) {
        return null;
    }

    public static String getEngineVersion() {
        return "";
    }
}
