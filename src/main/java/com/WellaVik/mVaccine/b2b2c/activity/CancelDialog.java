/*
 * Dialog button for BackgroundScan that dismisses the dialog, sets and broadcasts result 1100
 * through setResultAndBroadcasting, then finishes.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class CancelDialog implements DialogInterface.OnClickListener {
    public final BackgroundScan scan;

    public CancelDialog(BackgroundScan backgroundScan) {
        scan = backgroundScan;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        scan.setResultAndBroadcasting(1100);
        scan.finish();
    }
}
