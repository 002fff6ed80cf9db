package com.WellaVik.mVaccine.b2b2c.util;

// Rooting check run on a timer (RootCheckTask); its decode() is a string table whose texts are hidden,
// so it returns what it is given.
public final class RootingChecker {
    public static String decode(String s) {
        return s;
    }
}
