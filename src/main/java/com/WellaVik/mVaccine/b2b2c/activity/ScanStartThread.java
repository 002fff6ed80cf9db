package com.WellaVik.mVaccine.b2b2c.activity;

// Runs the licence and root check off the UI thread, then starts the scan.
public final class ScanStartThread extends Thread {
    public final BackgroundScanActivity activity;

    public ScanStartThread(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void run() {
        if (BackgroundScanActivity.checkRootAndScan(activity, false)) {
            BackgroundScanActivity.runInitScanner(activity);
        }
    }
}
