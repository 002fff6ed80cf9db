package com.solrelia.smartmedic.core;

// Settings of the scan engine; the app sets site_id and license_key before the scan screen starts.
public final class Constants {
    public static String site_id = "";
    public static String license_key = "";
    public static boolean debug = false;
    public static String product_version = "";
    public static String updateUrl = "";
    public static boolean IS_PRELOAD = false;
}
