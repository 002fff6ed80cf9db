/*
 * Passes each click on to cureApp of the ResultLogActivity given at construction; it keeps no
 * other state.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

public final class CureAppClickListener implements View.OnClickListener {
    public final ResultLogActivity activity;

    public CureAppClickListener(ResultLogActivity resultLogActivity) {
        this.activity = resultLogActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.cureApp();
    }
}
