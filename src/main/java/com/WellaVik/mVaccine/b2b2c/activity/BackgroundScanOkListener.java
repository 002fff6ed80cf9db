/*
 * Dialog button handler for BackgroundScan that reports result code 1200 before closing the
 * dialog, then finishes the screen and calls the static exitApp helper on it.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BackgroundScanOkListener implements DialogInterface.OnClickListener {
    public final BackgroundScan scan;

    public BackgroundScanOkListener(BackgroundScan backgroundScan) {
        scan = backgroundScan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        scan.setResultAndBroadcasting(1200);
        dialog.dismiss();
        scan.finish();
        BackgroundScan.exitApp(scan);
    }
}
