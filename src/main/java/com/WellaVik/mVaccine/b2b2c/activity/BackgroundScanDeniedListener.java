/*
 * Dialog button handler for BackgroundScanActivity that closes the dialog, sets result 1210, sets
 * the public resultSet field to true and raises the scan-finished flag through a static helper on
 * the activity.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BackgroundScanDeniedListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public BackgroundScanDeniedListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(1210);
        activity.resultSet = true;
        BackgroundScanActivity.setScanFinishedFlag(activity, true);
    }
}
