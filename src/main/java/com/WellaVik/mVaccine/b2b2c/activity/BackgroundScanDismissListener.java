/*
 * Dialog button handler for BackgroundScan that closes the dialog, reports result code 1250
 * through setResultAndBroadcasting, and only then finishes the screen, so the result is set before
 * finishing.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BackgroundScanDismissListener implements DialogInterface.OnClickListener {
    public final BackgroundScan scan;

    public BackgroundScanDismissListener(BackgroundScan backgroundScan) {
        scan = backgroundScan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        scan.setResultAndBroadcasting(1250);
        scan.finish();
    }
}
