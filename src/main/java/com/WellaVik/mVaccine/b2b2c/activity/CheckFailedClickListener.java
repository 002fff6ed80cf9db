/*
 * Dialog button that dismisses the dialog, then ends the background scan screen with result code
 * 1240 and resultSet set true before finish.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class CheckFailedClickListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public CheckFailedClickListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(1240);
        activity.resultSet = true;
        activity.finish();
    }
}
