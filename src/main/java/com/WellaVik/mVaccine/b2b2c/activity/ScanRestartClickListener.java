/*
 * Opens ScanActivity's exit dialog only when a scan is active and not in progress; in any other
 * state the click does nothing.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

public final class ScanRestartClickListener implements View.OnClickListener {
    public final ScanActivity activity;

    public ScanRestartClickListener(ScanActivity scanActivity) {
        this.activity = scanActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (ScanActivity.isScanActive(this.activity) && !ScanActivity.isScanInProgress(this.activity)) {
            ScanActivity.openExitDialog(this.activity);
        }
    }
}
