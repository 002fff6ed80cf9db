/*
 * Dialog button handler for BgRtCheck that closes the dialog, sets result code 1200 and finishes
 * the screen, so the calling activity receives 1200.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BgRtCheckOkListener implements DialogInterface.OnClickListener {
    public final BgRtCheck check;

    public BgRtCheckOkListener(BgRtCheck bgRtCheck) {
        check = bgRtCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        check.setResult(1200);
        check.finish();
    }
}
