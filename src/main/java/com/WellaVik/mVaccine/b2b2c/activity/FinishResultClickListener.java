/*
 * Dismisses the dialog and finishes the handler's activity with result 1200. It reads
 * handler.activity at click time, so that field must already be set.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class FinishResultClickListener implements DialogInterface.OnClickListener {
    public final ScanActivityHandler handler;

    public FinishResultClickListener(ScanActivityHandler scanActivityHandler) {
        this.handler = scanActivityHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.handler.activity.setResult(1200);
        this.handler.activity.finish();
    }
}
