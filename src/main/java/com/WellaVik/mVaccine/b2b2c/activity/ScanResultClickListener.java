/*
 * Dialog button that dismisses the dialog and then calls
 * BackgroundScanActivity.launchResultLogFrom with the background scan screen.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanResultClickListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public ScanResultClickListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackgroundScanActivity.launchResultLogFrom(activity);
    }
}
