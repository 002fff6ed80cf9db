/*
 * Runs a foreground service whose lifetime mirrors the enabled flag on the UPNSJobService
 * singleton: starting sets the flag and the screen-lock state, destruction clears both. Start
 * commands carry an action: .RESTART_PUSHSERVICE promotes the service, schedules
 * ForegroundStopRunnable after a configurable delay and asks for a throttled reconnect, while the
 * foreground-stop and ACTION_UPNS_STOP actions tear it down. On API 26+ the foreground
 * notification goes through a minimal-importance channel named after the app, built by the nested
 * helper.
 */
package m.client.push.library.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import unnamed.PushConfig;
import unnamed.DebugLog;
import unnamed.ForegroundStopRunnable;

/**
 * Foreground service that keeps the UPNS connection running.
 */
public class UPNSConnectService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        DebugLog.errorMessage("Inside onCreate() API");

        // The enabled flag keeps the start work from running twice when the service is already up.
        if (!UPNSJobService.getInstance().isEnabled()) {
            DebugLog.infoMessage("start service");
            UPNSJobService.getInstance().setScreenLock(true, UPNSConnectService.this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.startForegroundWithChannel(this);
            } else {
                Notification.Builder builder = new Notification.Builder(UPNSConnectService.this);
                builder.setContentTitle("");
                startForeground(1, builder.getNotification());
            }
            UPNSJobService.getInstance().setEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog.debugMessage("inside onDestroy() API");
        // Clearing both here means every stop path, stopSelf included, leaves UPNSJobService
        // marked disabled.
        UPNSJobService.getInstance().setScreenLock(false, UPNSConnectService.this);
        UPNSJobService.getInstance().setEnabled(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.debugMessage(intent.getAction());

        // Promoted to the foreground before the action is read, because a service launched with
        // startForegroundService on API 26+ must call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelHelper.startForegroundWithChannel(this);
        } else {
            Notification.Builder builder = new Notification.Builder(UPNSConnectService.this);
            builder.setContentTitle("");
            startForeground(1, builder.getNotification());
        }


        // Matched with contains, so any action holding .ACTION_FOREGROUND_STOP stops the service,
        // but only while it is enabled.
        if (intent.getAction().contains(".ACTION_FOREGROUND_STOP")) {

            if (UPNSJobService.getInstance().isEnabled()) {
                stopForegroundService();

            }
            // START_NOT_STICKY: if the system kills the service it is not recreated until another
            // start command arrives.
            return START_NOT_STICKY;
        } else if (intent.getAction().equals(".RESTART_PUSHSERVICE")) {
            if (!UPNSJobService.getInstance().isEnabled()) {

                DebugLog.infoMessage("start service");
                UPNSJobService.getInstance().setScreenLock(true, UPNSConnectService.this);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelHelper.startForegroundWithChannel(this);
                } else {
                    Notification.Builder builder = new Notification.Builder(UPNSConnectService.this);
                    builder.setContentTitle("");
                    startForeground(1, builder.getNotification());
                }

                UPNSJobService.getInstance().setEnabled(true);
            }

            // stop the foreground service again after the configured run time
            int forground_stop_runtime = 15000;
            try{
                // A failed read keeps the 15000 ms default; the stop runnable is then posted on
                // this thread's looper after that delay.
                forground_stop_runtime = PushConfig.getIntValue("KEY_FOREGROUND_SERVICE_RUN_TIME", UPNSConnectService.this, 15000);
            }catch (Exception ex){

            }
            Handler handler = new Handler();
            handler.postDelayed(new ForegroundStopRunnable(this), forground_stop_runtime);

            if (intent != null && intent.getAction().equals(".RESTART_PUSHSERVICE")) {
                UPNSJobService.getInstance().reconnectThrottled(this, false);
            }

              return START_NOT_STICKY;

        } else if (intent.getAction().equals("ACTION_UPNS_STOP")) {
            // Only while enabled, the notification tagged .DOZE_DUMMY_STRING with id 1 is
            // cancelled and the service stopped; either way the result is not sticky.
            if (UPNSJobService.getInstance().isEnabled()) {
                ((NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE))
                        .cancel(".DOZE_DUMMY_STRING", 1);
                stopForegroundService();
                return START_NOT_STICKY;

            } else {
                return START_NOT_STICKY;
            }

        }
        return START_NOT_STICKY;

    }

    /**
     * On API 26+ the notification is removed first; stopSelf then leads to onDestroy, which clears
     * the shared flags.
     */
    public final void stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        stopSelf();
    }
    @TargetApi(Build.VERSION_CODES.O)
    public static class NotificationChannelHelper {
        /**
         * Channel id and name are the application label, falling back to the package name when the
         * lookup throws NameNotFoundException; importance is minimal and the vibration pattern is
         * a single zero.
         */
        public static String createNotificationChannel(Service service) {
            String channelId = service.getPackageName();
            try {
                String ac = (String) service.getPackageManager().getApplicationLabel(service.getPackageManager().getApplicationInfo(service.getPackageName(), 8192));
                channelId = ac;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            NotificationManager notificationManager = (NotificationManager) service.getSystemService(service.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelId, NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(notificationChannel);
            return channelId;
        }

        public static Notification createNotification(Service service, String channelId) {
            // A 1x1 bitmap serves as the small icon, which a notification needs before it can be
            // shown in the foreground.
            Bitmap bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            Notification result = new Notification.Builder(service, channelId)
                    .setSmallIcon(Icon.createWithBitmap(bmp))
                    .build();
            return result;
        }

        /**
         * Uses notification id 1, the same id the pre-API 26 branches pass to startForeground.
         */
        public static void startForegroundWithChannel(Service service) {
            String channelId = createNotificationChannel(service);
            Notification notification = createNotification(service, channelId);
            service.startForeground(1, notification);
        }
    }
}
