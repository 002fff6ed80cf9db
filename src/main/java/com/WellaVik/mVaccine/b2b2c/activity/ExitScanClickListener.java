/*
 * Button handler for BackgroundScan's type 1240 dialog: it calls exitApp, dismisses the dialog,
 * reports 1240 through setResult and the broadcast, then finishes the activity.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class ExitScanClickListener implements DialogInterface.OnClickListener {
    public final BackgroundScan scan;

    public ExitScanClickListener(BackgroundScan backgroundScan) {
        this.scan = backgroundScan;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        BackgroundScan.exitApp(this.scan);
        dialogInterface.dismiss();
        this.scan.setResultAndBroadcasting(1240);
        this.scan.finish();
    }
}
