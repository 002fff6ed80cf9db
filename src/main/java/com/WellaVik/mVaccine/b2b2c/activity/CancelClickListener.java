/*
 * Cancel button on the scan screen's dialog that clears the scan-in-progress and keep-waiting
 * flags, then lets the scanner resume.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final ScanActivity activity;

    public CancelClickListener(ScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ScanActivity.setScanInProgress(activity, false);
        ScanActivity.setKeepWaiting(activity, false);
        // The scanner can be null, in which case only the two flags change.
        if (ScanActivity.getScanner(activity) != null) {
            ScanActivity.getScanner(activity).resumeScan();
        }
    }
}
