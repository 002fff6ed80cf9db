/*
 * Positive button of BackgroundScan's type 1210 dialog: it dismisses the dialog, reports 1210
 * through setResult and the broadcast, finishes, and then calls exitApp.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class RetryResultClickListener implements DialogInterface.OnClickListener {
    public final BackgroundScan scan;

    public RetryResultClickListener(BackgroundScan backgroundScan) {
        this.scan = backgroundScan;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.scan.setResultAndBroadcasting(1210);
        this.scan.finish();
        BackgroundScan.exitApp(this.scan);
    }
}
