/*
 * Dialog button for BgRtCheck that dismisses the dialog, sets result 1000, passes 1000 to
 * SetResultAndBroadcasting and then finishes the screen.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BgRtCheckYesListener implements DialogInterface.OnClickListener {
    public final BgRtCheck check;

    public BgRtCheckYesListener(BgRtCheck bgRtCheck) {
        check = bgRtCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        check.setResult(1000);
        check.SetResultAndBroadcasting(1000);
        check.finish();
    }
}
