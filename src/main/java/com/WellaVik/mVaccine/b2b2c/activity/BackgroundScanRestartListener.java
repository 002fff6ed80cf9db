/*
 * Dialog button handler for BackgroundScan that only calls the static startResultLog helper; it
 * neither dismisses the clicked dialog nor sets any result itself.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BackgroundScanRestartListener implements DialogInterface.OnClickListener {
    public final BackgroundScan scan;

    public BackgroundScanRestartListener(BackgroundScan backgroundScan) {
        scan = backgroundScan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BackgroundScan.startResultLog(scan);
    }
}
