/*
 * Handler that forwards each message to BackgroundScanActivity.handleMessage while holding the
 * activity only through a weak reference, so queued messages do not keep it reachable; once the
 * activity has been collected, messages are dropped without effect.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class BackgroundScanHandler extends Handler {
    public final WeakReference activityRef;

    public BackgroundScanHandler(BackgroundScanActivity activity) {
        activityRef = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message message) {
        BackgroundScanActivity activity = (BackgroundScanActivity) activityRef.get();
        if (activity != null) {
            BackgroundScanActivity.handleMessage(activity, message);
        }
    }
}
