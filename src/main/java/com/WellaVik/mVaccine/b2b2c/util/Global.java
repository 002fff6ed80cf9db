package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import unnamed.ScanStrings;

// Shared state of the scan screens (-1 = not decided yet).
public final class Global {
    public static boolean debug = false;
    public static int bBackgroundScan = -1;
    public static int bShowAbout = -1;
    public static boolean bDualEngine = false;
    public static boolean bShowToast = true;
    public static boolean bShowWarning = true;
    public static boolean checkRootProcess = true;
    public static boolean useBroadcast = false;
    public static ArrayList mainBtmBanners = new ArrayList();

    // Shows the toast for a scan message code when toasts are on; its text is a string resource whose
    // name is hidden with the SDK's strings, so nothing shows while that name is unknown.
    public static void ToastMessage(Context context, int code) {
        if (!bShowToast) {
            return;
        }
        int id = context.getResources().getIdentifier(ScanStrings.get(""), ScanStrings.get(""), context.getPackageName());
        if (id != 0) {
            Toast.makeText(context, id, Toast.LENGTH_SHORT).show();
        }
    }
}
