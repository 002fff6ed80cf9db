/*
 * Click handler for ResultLogActivity. If a cure was needed and done, it finishes with result
 * 1230. If a cure was needed but not done, it finishes with 1100. Otherwise it shows the
 * confirmation dialog.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.WellaVik.mVaccine.b2b2c.util.StringDecoder;

public final class CureClickListener implements View.OnClickListener {
    public final ResultLogActivity activity;

    public CureClickListener(ResultLogActivity resultLogActivity) {
        this.activity = resultLogActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // This broadcast is sent before any branch, so it also goes out when the activity stays
        // open for the dialog.
        if (Global.useBroadcast) {
            ResultLogActivity.broadcastAction(this.activity, StringDecoder.decode(""));
        }
        if (ResultLogActivity.isCureNeeded(this.activity)) {
            if (ResultLogActivity.isCured(this.activity)) {
                ResultLogActivity.setResultAndBroadcasting(this.activity, 1230);
                this.activity.finish();
                return;
            }
            ResultLogActivity.setResultAndBroadcasting(this.activity, 1100);
            this.activity.finish();
            return;
        }
        this.activity.showIsCureDialog();
    }
}
