/*
 * Negative button of a dialog raised from ScanActivityHandler; it dismisses the dialog and marks
 * the root check done on the handler's activity without finishing anything.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanNegativeClickListener implements DialogInterface.OnClickListener {
    public final ScanActivityHandler handler;

    public ScanNegativeClickListener(ScanActivityHandler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ScanActivity.setRootCheckDone(handler.activity, true);
    }
}
