/*
 * View click handler that sets the scan activity's blocked flag, dismisses its dialogHolder and
 * clears that field, so dialogHolder must be non-null when this is clicked.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

public final class ScanDialogHideListener implements View.OnClickListener {
    public final ScanActivityHandler handler;

    public ScanDialogHideListener(ScanActivityHandler activityHandler) {
        handler = activityHandler;
    }

    @Override
    public void onClick(View v) {
        handler.activity.blocked = true;
        handler.activity.dialogHolder.dismiss();
        handler.activity.dialogHolder = null;
    }
}
