/*
 * Builds a Notification from the given texts, content intent and icon, first creating a channel on
 * platform versions that require one.
 */
package com.WellaVik.mVaccine.b2b2c.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

// Builds the scan screens' status-bar notifications.
public final class NotificationHelper {
    public static final String CHANNEL_ID = "scan";

    public static Notification create(Context context, PendingIntent contentIntent, String title, String text, String ticker,
                                      int icon, boolean custom, boolean ongoing) {
        Notification.Builder builder;
        // API 26 and later need a channel. Creating one again with the same id does not make a
        // second channel, and the title doubles as the channel's visible name.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // An icon of 0 falls back to the app's own icon. Ongoing notifications stay until removed,
        // while others cancel themselves when tapped.
        builder.setContentTitle(title).setContentText(text).setTicker(ticker).setContentIntent(contentIntent)
                .setSmallIcon(icon != 0 ? icon : context.getApplicationInfo().icon)
                .setOngoing(ongoing).setAutoCancel(!ongoing);
        return builder.build();
    }
}
