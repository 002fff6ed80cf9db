/*
 * Stop-button handler for BackgroundScanActivity: closes the activity's own stop dialog rather
 * than the clicked one, cancels the updater if one exists, and then sends message 97 to the update
 * handler in every case, even when no updater was present.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BackgroundScanStopListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public BackgroundScanStopListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackgroundScanActivity.getStopDialog(activity).dismiss();
        if (BackgroundScanActivity.getUpdater(activity) != null) {
            BackgroundScanActivity.getUpdater(activity).cancelUpdate();
        }
        BackgroundScanActivity.getUpdateHandler(activity).sendEmptyMessage(97);
    }
}
