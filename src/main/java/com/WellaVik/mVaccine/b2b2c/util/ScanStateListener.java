package com.WellaVik.mVaccine.b2b2c.util;

import java.util.List;

// Callbacks of the banner tasks to the scan screen.
public interface ScanStateListener {
    void onExeBannerDownloadAsyncTask(String result, String bannerApps);

    void onExeBannerDownloadAsyncTask(String result, String[] bannerApps);

    void onSetBannerImage(String result, List bannerImages);
}
