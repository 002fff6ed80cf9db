package com.WellaVik.mVaccine.b2b2c.util;

// String table of the scan SDK: its texts are hidden in the first commit, so it returns what it is given.
public final class ResourceStrings {
    public static String value(String s) {
        return s;
    }
}
