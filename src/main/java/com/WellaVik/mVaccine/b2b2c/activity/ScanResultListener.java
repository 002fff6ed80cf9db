/*
 * Dialog button handler that closes the dialog, sets result 1220 on the scan activity and calls
 * openResultLog with true instead of finishing the activity.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanResultListener implements DialogInterface.OnClickListener {
    public final ScanActivityHandler handler;

    public ScanResultListener(ScanActivityHandler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.setResult(1220);
        ScanActivity.openResultLog(handler.activity, true);
    }
}
