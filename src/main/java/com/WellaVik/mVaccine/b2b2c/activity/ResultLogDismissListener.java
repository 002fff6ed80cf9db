/*
 * Dialog button handler for ResultLogActivity that closes the activity's stored dialog and, unless
 * the result key equals the ScanStrings marker, runs the result-log notification and then looks up
 * a NotificationManager and stores it on the activity.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.NotificationManager;
import android.content.DialogInterface;

import unnamed.ScanStrings;
import com.WellaVik.mVaccine.b2b2c.AppStrings;

public final class ResultLogDismissListener implements DialogInterface.OnClickListener {
    public final ResultLogActivity activity;

    public ResultLogDismissListener(ResultLogActivity resultLogActivity) {
        activity = resultLogActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResultLogActivity.getDialog(activity).dismiss();
        if (!ScanStrings.value("").equals(ResultLogActivity.getResultKey(activity))) {
            activity.runResultLogNotification();
            ResultLogActivity.setNotificationManager(activity, (NotificationManager) activity.getSystemService(AppStrings.value("")));
            // The key is checked again after runResultLogNotification; notification 12345 is
            // cancelled only if it now equals the marker, the same id that ResultLogHandler
            // cancels on message 20.
            if (ScanStrings.value("").equals(ResultLogActivity.getResultKey(activity))) {
                ResultLogActivity.getNotificationManager(activity).cancel(12345);
            }
        }
    }
}
