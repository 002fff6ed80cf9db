/*
 * Static helpers for the scan screens: package lookups, an APK file digest, and connectivity and
 * library-dir queries. It also holds flags, a lock and a timer that other classes read and set.
 * These are plain static fields, so all callers in the process share them.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrelia.smartmedic.core.Constants;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.HexCodec;
import unnamed.StreamCloser;

// Helpers shared by the scan screens.
public final class CommonUtil {
    public static boolean isRun = false;
    public static boolean isRunFgOrBg = false;
    public static boolean isRunFromScanActivity = false;
    public static boolean isRunFromBackgroundScanActivity = false;
    public static ReentrantLock checkRootLock = new ReentrantLock();
    public static Timer rootingCheckTimer;

    // Label of the installed app that owns the given path or package name; null when none does.
    public static String findRootingAppName(Context context, String pathOrPackage) {
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Matches by exact package name, by exact APK path, or by any path under the app's
            // data directory. For example, /data/data/com.example/files matches the app whose
            // dataDir is /data/data/com.example, and the first match in the installed list wins.
            if (pathOrPackage.equals(info.packageName) || pathOrPackage.equals(info.sourceDir)
                    || (info.dataDir != null && pathOrPackage.startsWith(info.dataDir))) {
                return info.loadLabel(pm).toString();
            }
        }
        return null;
    }

    // SHA-256 of an APK file in hex; "" when it can't be read.
    public static String getAPKHash(String sourceDir) {
        FileInputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(sourceDir);
            byte[] buf = new byte[8192];
            // Feeds each chunk into the digest until read returns no more bytes; a 20,000-byte
            // file goes in as 8192, 8192 and 3616 bytes.
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                digest.update(buf, 0, n);
            }
            return HexCodec.toHex(digest.digest());
        } catch (IOException e) {
            // A read failure and a missing SHA-256 provider both yield the empty string, so the
            // caller cannot tell them apart.
            return "";
        } catch (NoSuchAlgorithmException e) {
            return "";
        } finally {
            StreamCloser.closeQuietly(in);
        }
    }

    public static String getAppLable(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // False when the service is unavailable, when no network is active, or when the active
        // network is not connected.
        return info != null && info.isConnected();
    }

    public static String getLibraryDir(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    public static boolean isBannerUrlPkgInstalled(Context context, String packageName) {
        try {
            // Any exception from the lookup, including the package not being installed, counts as
            // not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Posts the device's scan report to the engine's server.
    public static void sendDeviceInfo(Context context, String extra) {
        // The request runs on its own thread, so this call returns at once without waiting for the
        // server.
        new ServerRequestThread(Constants.updateUrl, extra).start();
    }

    public static void stopRootingCheckThread() {
        // Cancelling and then nulling the timer makes a second call do nothing.
        if (rootingCheckTimer != null) {
            rootingCheckTimer.cancel();
            rootingCheckTimer = null;
        }
    }
}
