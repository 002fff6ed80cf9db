/*
 * Stops ScanActivity's scanner, if one exists, and logs a debug line when Global.debug is set.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.util.Log;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.LogDecoder;

public final class ScanStopThread extends Thread {
    public final ScanActivity activity;

    public ScanStopThread(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    /**
     * Call start() rather than run() so that stop() runs off the calling thread.
     */
    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        if (ScanActivity.getScanner(this.activity) != null) {
            ScanActivity.getScanner(this.activity).stop();
            if (Global.debug) {
                Log.d(ScanActivity.getTag(), LogDecoder.decode(""));
            }
        }
    }
}
