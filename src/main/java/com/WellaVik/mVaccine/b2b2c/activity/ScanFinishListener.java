/*
 * Dialog button handler reached through ScanActivityHandler that closes the dialog, sets result
 * code 1200 on the handler's activity and finishes it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanFinishListener implements DialogInterface.OnClickListener {
    public final ScanActivityHandler handler;

    public ScanFinishListener(ScanActivityHandler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.setResult(1200);
        handler.activity.finish();
    }
}
