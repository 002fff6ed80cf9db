/*
 * Click handler for one banner item that builds a market details URI from the item's package name
 * and starts it from the scan screen.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.WellaVik.mVaccine.b2b2c.util.BannerItem;

public final class BannerItemClickListener implements View.OnClickListener {
    public final BackgroundScanActivity activity;
    public final BannerItem item;

    public BannerItemClickListener(BackgroundScanActivity scanActivity, BannerItem bannerItem) {
        activity = scanActivity;
        item = bannerItem;
    }

    // Opens the banner's app in the store.
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the market
            // scheme; the exception is caught and printed, so the click then does nothing.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
