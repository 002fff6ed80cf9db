/*
 * Measures wall-clock intervals through one lazily created shared instance. start records the
 * first start time and the reference point; logElapsed logs the seconds since that reference point
 * and then moves it forward. Output goes through AppLogger.info with the static tag field, so it
 * appears only when debug logging is on.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.pbkdf.PBKDF;

public class TimingLogger {
    public static TimingLogger instance;
    public static String tag = "";
    public long lastTime = 0;
    public long startTime;
    public long currentTime;

    public static TimingLogger getInstance() {
        if (instance == null) {
            instance = new TimingLogger();
        }

        return instance;
    }

    public void start() {
        // Only the first start, while lastTime is still 0, logs a message and sets startTime.
        // Later calls only reset lastTime, so the next interval is measured from that call.
        if (lastTime == 0) {
            AppLogger.info(tag, PBKDF.xorDecode(""));
            startTime = System.currentTimeMillis();
        }

        lastTime = System.currentTimeMillis();
    }

    public void logElapsed(String message) {
        currentTime = System.currentTimeMillis();
        // Dividing by the double 1000. prints the interval in fractional seconds, for example 1500
        // ms as 1.5.
        AppLogger.info(
                tag,
                PopupWindows.decodeString("") + ((currentTime - lastTime) / 1000.)
                        + PBKDF.xorDecode("") + message);

        // If start was never called, lastTime stays 0, so every interval is measured from the
        // epoch and the reference point never advances.
        if (lastTime != 0) {
            lastTime = currentTime;
        }

        // When message equals a particular decoded marker, the total time since startTime is
        // logged as well.
        if (message.equals(PopupWindows.decodeString(""))) {
            AppLogger.info(tag, PBKDF.xorDecode("") + ((currentTime - startTime) / 1000.)
                    + PopupWindows.decodeString(""));
        }
    }

}
