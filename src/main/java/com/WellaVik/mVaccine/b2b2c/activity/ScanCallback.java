package com.WellaVik.mVaccine.b2b2c.activity;

import unnamed.ScanListener;

// Receives the scanner's result per file for the scan screen: counts it, records detections in the vlist
// and updates the screen.
public final class ScanCallback implements ScanListener {
    public final ScanActivity activity;

    public ScanCallback(ScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onScanResult(String path, String result) {
        ScanActivity.incrementDoneCount(activity);
        ScanActivity.setApkPath(activity, path);
        if (result != null && result.length() > 0) {
            ScanActivity.incrementCounter(activity);
            ScanActivity.getDbManager().insertVList("", path, result, "");
        }
        activity.handler.sendEmptyMessage(0);
    }
}
