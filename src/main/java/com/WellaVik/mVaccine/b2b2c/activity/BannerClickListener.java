/*
 * Click handler that ends the background scan screen with result code 1000, setting its resultSet
 * flag true before finish.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.view.View;

public final class BannerClickListener implements View.OnClickListener {
    public final BackgroundScanActivity activity;

    public BannerClickListener(BackgroundScanActivity scanActivity) {
        activity = scanActivity;
    }

    @Override
    public void onClick(View view) {
        activity.setResult(1000);
        activity.resultSet = true;
        activity.finish();
    }
}
