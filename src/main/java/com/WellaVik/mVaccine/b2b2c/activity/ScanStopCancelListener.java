/*
 * Dialog button handler for backing out of a stop request: it dismisses the dialog, clears the
 * activity's stopping flag and resumes its scanner.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanStopCancelListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public ScanStopCancelListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackgroundScanActivity.setStopping(activity, false);
        // The scanner may not exist yet, so resumeScan is called only when the getter returns
        // non-null.
        if (BackgroundScanActivity.getScanner(activity) != null) {
            BackgroundScanActivity.getScanner(activity).resumeScan();
        }
    }
}
