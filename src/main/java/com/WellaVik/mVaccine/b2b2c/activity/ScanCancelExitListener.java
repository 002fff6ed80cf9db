/*
 * Dialog button handler reached through ScanActivityHandler that closes the dialog, sets result
 * code 1210 on the handler's activity and finishes it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanCancelExitListener implements DialogInterface.OnClickListener {
    public final ScanActivityHandler handler;

    public ScanCancelExitListener(ScanActivityHandler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.activity.setResult(1210);
        handler.activity.finish();
    }
}
