/*
 * Thread that, once started, stops BackgroundScanActivity's updater if one is set, so the stop
 * call runs off the starting thread; with no updater it does nothing.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

public final class BackgroundScanUpdateThread extends Thread {
    public final BackgroundScanActivity activity;

    public BackgroundScanUpdateThread(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void run() {
        if (BackgroundScanActivity.getUpdater(activity) != null) {
            BackgroundScanActivity.getUpdater(activity).stop();
        }
    }
}
