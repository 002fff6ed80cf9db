package com.solrelia.smartmedic.core;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import unnamed.IntegrityChecker;
import unnamed.NativeLibLoader;
import unnamed.StreamCloser;

// Helpers of the scan engine: licence/integrity gate, engine state, update files.
public final class Util {
    // The engine's licence gate: the library files must verify and the engine must accept
    // Constants.license_key for Constants.site_id.
    public static boolean checkIntegrity(Context context, boolean verifyFiles) {
        if (!SmartMedicJni.loaded) {
            return false;
        }
        if (verifyFiles && NativeLibLoader.verifyEnabled
                && !IntegrityChecker.verifyDefaultFiles(context, NativeLibLoader.useSystemLib)) {
            return false;
        }
        return SmartMedicJni.checkLicense(Constants.site_id, Constants.license_key) == 0;
    }

    public static boolean initEngine(Context context, boolean verifyFiles) {
        if (!SmartMedicJni.loaded) {
            try {
                NativeLibLoader.loadLibrary(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return checkIntegrity(context, verifyFiles);
    }

    public static String getStatus() {
        return SmartMedicJni.getStatus();
    }

    public static String getEngineVersion() {
        return SmartMedicJni.getEngineVersion();
    }

    public static String getLibSourceDir(Context context) {
        return context.getApplicationInfo().nativeLibraryDir;
    }

    // Reads one value of a properties file ("" when missing).
    public static String readValue(Context context, String path, String key) {
        Properties properties = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            properties.load(in);
        } catch (IOException e) {
            return "";
        } finally {
            closeQuietly(in);
        }
        return properties.getProperty(key, "");
    }

    // Reads a properties file under the app's files dir into a map (null when missing).
    public static Map loadMap(Context context, String name) {
        Properties properties = new Properties();
        FileInputStream in = null;
        try {
            in = new FileInputStream(new File(context.getFilesDir(), name));
            properties.load(in);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
        return new HashMap(properties);
    }

    // Base name of the engine's update files.
    public static String getBaseName() {
        return Constants.product_version;
    }

    // The update server is used only when the engine's licence allows the given feature.
    public static boolean isAllowed(String feature) {
        return SmartMedicJni.loaded && SmartMedicJni.checkLicense(Constants.site_id, Constants.license_key) == 0;
    }

    // Downloads baseUrl + remoteName into the app's files dir as localName; null on failure.
    public static File fetchFile(Context context, String baseUrl, String remoteName, String localName) {
        File out = new File(context.getFilesDir(), localName);
        InputStream in = null;
        FileOutputStream fout = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + remoteName).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            in = conn.getInputStream();
            fout = new FileOutputStream(out);
            byte[] buf = new byte[4096];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                fout.write(buf, 0, n);
            }
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(fout);
        }
        return out;
    }

    public static void closeQuietly(Closeable c) {
        StreamCloser.closeQuietly(c);
    }

    public static void anyValidIdentifierName(Closeable c) {
        StreamCloser.closeQuietly(c);
    }
}
