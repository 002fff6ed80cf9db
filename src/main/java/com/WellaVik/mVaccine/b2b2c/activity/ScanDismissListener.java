/*
 * Dialog button handler reached through ScanActivityHandler that closes the dialog and sets the
 * scan-needed flag on ScanActivity, without setting a result or finishing.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanDismissListener implements DialogInterface.OnClickListener {
    public final ScanActivityHandler handler;

    public ScanDismissListener(ScanActivityHandler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ScanActivity.setScanNeeded(handler.activity, true);
    }
}
