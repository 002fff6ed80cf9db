/*
 * Dialog button handler for BackgroundScanActivity that only closes the dialog and sets the
 * activity's run-scan flag to true through a static helper; it sets no result code.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BackgroundScanDismissResultListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public BackgroundScanDismissResultListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BackgroundScanActivity.setRunScanFlag(activity, true);
    }
}
