package com.WellaVik.mVaccine.b2b2c.util;

// String table of the scan SDK: its texts are hidden in the first commit, so it returns what it is given.
public final class LogDecoder {
    public static String decode(String s) {
        return s;
    }
}
