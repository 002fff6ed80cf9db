/*
 * Receives Firebase Cloud Messaging callbacks for the app. onMessageReceived logs the sender. When
 * the data map is non-empty it enqueues a one-time OnlineFCMWorker through WorkManager, and when a
 * notification part is present it logs that part's body. onNewToken logs each issued token and
 * passes it to sendRegistrationToServer. sendNotification builds a notification on the
 * default_channel_id channel that opens MainActivity with the given text.
 */
package kr.go.norletix.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kr.go.norletix.MainActivity;
import kr.go.norletix.R;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * OnlineFCM 푸시 메세지 수신 처리 용
 */
public class OnlineFCMFirebaseMessagingService extends FirebaseMessagingService {


    public static final String TAG = "OnlineFCMFirebaseMessagingService";

    /**
     * The request carries no input data, so the worker receives no part of the message. Each call
     * enqueues a separate one-time request.
     */
    private void scheduleJob() {
        // 스케쥴 작업 요청을 작성하여 등록
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(OnlineFCMWorker.class).build();
        WorkManager.getInstance(this).beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMFirebaseMessagingService : Short lived task is done.");
    }

    /**
     * Firebase calls this whenever a registration token is issued or refreshed for this app
     * instance.
     */
    @Override
    public void onNewToken(String s) {
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMFirebaseMessagingService : Refreshed token: " + s);
        sendRegistrationToServer(s);
    }

    private void sendRegistrationToServer(String token) {
    }

    /**
     * Every call uses request code 0 and notification id 0, so a new call replaces the previous
     * notification. FLAG_ONE_SHOT lets the PendingIntent fire only once.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP closes any activities above an existing MainActivity in the task instead of
        // stacking a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // On versions before Oreo the channel id is ignored. On Oreo and later it must match the
        // channel created below, or the notification is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);
        notificationBuilder.setContentTitle(getString(R.string.fcm_message));
        notificationBuilder.setContentText(messageBody);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Uses default importance, so the notification makes sound but does not pop up as a
            // heads-up notification.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


/**
 * The data check and the notification check are independent, so a message carrying both enqueues
 * work and also logs the body.
 */
@Override
public void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMFirebaseMessagingService : From: " + remoteMessage.getFrom());
    // Check if message contains a data payload.
    if (remoteMessage.getData().size() > 0) {
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMFirebaseMessagingService : Message data payload: " + remoteMessage.getData());
        // For long-running tasks use WorkManager.
        scheduleJob();
    }

    // Check if message contains a notification payload.
    if (remoteMessage.getNotification() != null) {
        Log.d("PUSH_RECIEVE_OnLine", "OnlineFCMFirebaseMessagingService : Message Notification Body: " + remoteMessage.getNotification().getBody());
    }
}
}
