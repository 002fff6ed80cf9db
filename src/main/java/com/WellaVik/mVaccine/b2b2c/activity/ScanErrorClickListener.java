/*
 * Dialog button that dismisses the dialog, then ends the background scan screen with result code
 * 1250, setting resultSet true before finish.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ScanErrorClickListener implements DialogInterface.OnClickListener {
    public final BackgroundScanActivity activity;

    public ScanErrorClickListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setResult(1250);
        activity.resultSet = true;
        activity.finish();
    }
}
