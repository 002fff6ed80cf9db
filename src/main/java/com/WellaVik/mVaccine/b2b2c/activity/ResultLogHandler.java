/*
 * Handler for ResultLogActivity that reacts only to message 20 and ignores every other what value:
 * it looks up a NotificationManager, stores it on the activity and cancels notifications 12345 and
 * 123456, the ids the result-log dialog listeners use.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;

import com.WellaVik.mVaccine.b2b2c.util.ResourceStrings;

public final class ResultLogHandler extends Handler {
    public final ResultLogActivity activity;

    public ResultLogHandler(ResultLogActivity resultLogActivity) {
        activity = resultLogActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 20) {
            ResultLogActivity.setNotificationManager(activity, (NotificationManager) activity.getSystemService(ResourceStrings.value("")));
            // Cancelling is skipped when the service lookup returned null.
            if (ResultLogActivity.getNotificationManager(activity) != null) {
                ResultLogActivity.getNotificationManager(activity).cancel(12345);
                ResultLogActivity.getNotificationManager(activity).cancel(123456);
            }
        }
    }
}
