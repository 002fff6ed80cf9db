package com.WellaVik.mVaccine.b2b2c.util;

import android.content.Context;
import android.content.SharedPreferences;

// Banner settings kept in shared preferences; decode()/value() are a string table whose texts are hidden,
// so they return what they are given.
public final class BannerPrefs {
    public static final String PREFS = "banner";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getBannerCount(Context context) {
        return prefs(context).getInt("count", 0);
    }

    public static void setBannerCount(Context context, int count) {
        prefs(context).edit().putInt("count", count).apply();
    }

    public static int getBannerIndex(Context context) {
        return prefs(context).getInt("index", -1);
    }

    public static void setBannerIndex(Context context, int index) {
        prefs(context).edit().putInt("index", index).apply();
    }

    public static String decode(String s) {
        return s;
    }

    public static String value(String s) {
        return s;
    }
}
