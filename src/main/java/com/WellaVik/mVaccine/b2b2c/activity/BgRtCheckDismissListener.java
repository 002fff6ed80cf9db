/*
 * Dialog button handler for BgRtCheck that closes the dialog, sets result code 1210 and finishes
 * the screen, so the calling activity receives 1210.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BgRtCheckDismissListener implements DialogInterface.OnClickListener {
    public final BgRtCheck check;

    public BgRtCheckDismissListener(BgRtCheck bgRtCheck) {
        check = bgRtCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        check.setResult(1210);
        check.finish();
    }
}
