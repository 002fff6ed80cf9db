/*
 * Works only through BackgroundScanActivity's static accessors and its shared DB manager, keeping
 * the activity reference as its only state.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import unnamed.ScanListener;

// Receives the scanner's result per file: counts it, records detections in the vlist and updates the screen.
public final class BackgroundScanListener implements ScanListener {
    public final BackgroundScanActivity activity;

    public BackgroundScanListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onScanResult(String path, String result) {
        BackgroundScanActivity.incrementScannedCount(activity);
        BackgroundScanActivity.setCurrentPath(activity, path);
        // A null or empty result marks a clean file. A detection is counted and stored in the
        // vlist before the handler gets message 0, while a clean file sends message 1.
        if (result != null && result.length() > 0) {
            BackgroundScanActivity.incrementDetectedCount(activity);
            BackgroundScanActivity.getDbManager().insertVList("", path, result, "");
            BackgroundScanActivity.getUpdateHandler(activity).sendEmptyMessage(0);
        } else {
            BackgroundScanActivity.getUpdateHandler(activity).sendEmptyMessage(1);
        }
    }
}
