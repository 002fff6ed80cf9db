/*
 * Dialog button for BgRtCheck that dismisses the dialog, sets result 1220, passes 1220 to
 * SetResultAndBroadcasting and then finishes the screen.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.DialogInterface;

public final class BgRtCheckNoticeListener implements DialogInterface.OnClickListener {
    public final BgRtCheck check;

    public BgRtCheckNoticeListener(BgRtCheck bgRtCheck) {
        check = bgRtCheck;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        check.setResult(1220);
        check.SetResultAndBroadcasting(1220);
        check.finish();
    }
}
