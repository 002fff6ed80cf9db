/*
 * Dialog button handler that dismisses the dialog and marks the given BackgroundScanActivity's
 * scan as finished through its static setter.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanRetryClickListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public ScanRetryClickListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackgroundScanActivity.setScanFinishedFlag(activity, true);
    }
}
