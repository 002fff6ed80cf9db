package com.WellaVik.mVaccine.b2b2c;

// String table of the scan SDK: its texts are hidden in the first commit, so it returns what it is given.
public final class AppStrings {
    public static String get(String s) {
        return s;
    }
    public static String value(String s) {
        return s;
    }
}
