/*
 * Exit button handler for ResultLogActivity: sets result 1230 when the result succeeded and 1100
 * otherwise, finishes the activity, and then, unless the result key equals the AppStrings marker,
 * shows a notification.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.NotificationManager;
import android.content.DialogInterface;

import com.WellaVik.mVaccine.b2b2c.AppStrings;
import com.WellaVik.mVaccine.b2b2c.util.BannerPrefs;

public final class ResultLogExitListener implements DialogInterface.OnClickListener {
    public final ResultLogActivity activity;

    public ResultLogExitListener(ResultLogActivity resultLogActivity) {
        activity = resultLogActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ResultLogActivity.isResultSuccess(activity)) {
            ResultLogActivity.setResultCode(activity, 1230);
        } else {
            ResultLogActivity.setResultCode(activity, 1100);
        }
        activity.finish();
        if (!AppStrings.value("").equals(ResultLogActivity.getResultKey(activity))) {
            // With an empty result list and shouldShowStart true, only the start notification runs
            // and the method returns before the result-log notification and the
            // NotificationManager lookup.
            if (ResultLogActivity.getResultList(activity).size() < 1 && ResultLogActivity.shouldShowStart(activity)) {
                activity.runStartNotification();
                return;
            }
            activity.runResultLogNotification();
            ResultLogActivity.setNotificationManager(activity, (NotificationManager) activity.getSystemService(BannerPrefs.value("")));
            // Notification 123456 is cancelled only if the key matches the marker after
            // runResultLogNotification has run.
            if (AppStrings.value("").equals(ResultLogActivity.getResultKey(activity))) {
                ResultLogActivity.getNotificationManager(activity).cancel(123456);
            }
        }
    }
}
