/*
 * Confirm button on the scan screen's dialog that dismisses it, clears the keep-waiting flag and
 * sends message 97 to the activity's handler.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final ScanActivity activity;

    public ConfirmClickListener(ScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ScanActivity.setKeepWaiting(activity, false);
        activity.handler.sendEmptyMessage(97);
    }
}
