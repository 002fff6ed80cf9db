/*
 * Receives Firebase Cloud Messaging pushes and hands each body to GcmPayloadHandler on the main
 * thread, logging message metadata and the JSON body along the way. It also schedules the alarms
 * that wake UpnsActionReceiver, restarts the UPNS connection through a delayed dummy-reconnect
 * runnable or by starting UPNSConnectService, restarts the background push task on a new token,
 * and restarts itself when the app's task is swiped away. Connection state is shared through the
 * UPNSJobService singleton and flags stored in PushConfig.
 */
package m.client.push.library.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import m.client.push.library.PushHandler;
import m.client.push.library.receiver.UpnsActionReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushConfig;
import unnamed.PermissionChecker;
import unnamed.DebugLog;
import unnamed.ClientInfo;
import unnamed.GcmPayloadHandler;
import unnamed.Logger;
import unnamed.DummyReconnectRunnable;

public class GCMIntentService extends FirebaseMessagingService {
    /**
     * Sets an alarm-clock alarm 500 ms ahead on API 23+; its intent has no BUNDLE extra, so
     * UpnsActionReceiver takes its empty-bundle path and resubscribes. Any failure is ignored.
     */
    public static void scheduleAlarmClock(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, UpnsActionReceiver.class);
                PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                alarmMgr.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + 500, null), alarmIntent);
            }
        } catch (Exception e) {
            // does not care exception
        }
    }

    /**
     * Schedules the .ALARM_ON bundle 2000 ms ahead with an exact alarm allowed to fire while idle.
     * FLAG_UPDATE_CURRENT with request code 0 reuses a matching pending intent and replaces its
     * extras.
     */
    public final void scheduleExactAlarm() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(this, UpnsActionReceiver.class);
                intent.setAction(getApplicationContext().getPackageName() + ".ACTION_UPNS");
                intent.putExtra("BUNDLE", ".ALARM_ON");
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 2000, pendingIntent);
            }
        } catch (Exception e) {
            // does not care exception
        }
    }

    /**
     * Posting to the main looper runs GcmPayloadHandler on the UI thread, whichever thread
     * delivered the message.
     */
    public final void postNotification(String msg, String msgSeq) {
        Logger.print("notificatoin", msg);
        new Handler(Looper.getMainLooper()).post(new GcmPayloadHandler(this, msg, msgSeq));
    }

    public final void restartConnection() {
        // KEY_IS_DUMMY_RECONNECT, false when unset, picks the path: when true the pending
        // reconnect is cancelled and DummyReconnectRunnable runs 100 ms later on this thread's
        // looper; otherwise UPNSConnectService is started with .RESTART_PUSHSERVICE, which enables
        // it, schedules its own stop and requests a throttled reconnect.
        boolean isOreo = PushConfig.getBooleanValue("KEY_IS_DUMMY_RECONNECT", getApplicationContext(), false);

        if (isOreo) {
            UPNSJobService.getInstance().cancelReconnect(getApplicationContext());
            new Handler().postDelayed(new DummyReconnectRunnable(this), 100);
        } else {
            Intent upnsService = new Intent(this, UPNSConnectService.class);
            upnsService.setAction(".RESTART_PUSHSERVICE");
            PermissionChecker.startForegroundService(this, upnsService);
            UPNSJobService.getInstance().setScreenLock(true, this);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // The config may be null; test mode turns debug logging on before anything below is
        // logged.
        ClientInfo configOrNull = PushHandler.getInstance().getOrInitConfig(this);
        if (configOrNull != null && configOrNull.isTestMode()) {
            Logger.setDebugMode(this, "Y", true);
        }

        if (message != null) {
            try {
                Logger.print("onMessageReceived", "data : " + message.getData().toString());
                Logger.print("onMessageReceived", "collapsekey : " + message.getCollapseKey());
                Logger.print("onMessageReceived", "from : " + message.getFrom());
                Logger.print("onMessageReceived", "messageid : " + message.getMessageId());
                Logger.print("onMessageReceived", "msg type : " + message.getMessageType());
                Logger.print("onMessageReceived", "getTo : " + message.getTo());
                Logger.print("onMessageReceived", "sentTime : " + message.getSentTime());
                Logger.print("onMessageReceived", " Ttl : " + message.getTtl());
            } catch (Exception ex) {
                DebugLog.errorMessage("messsge is null");
            }

            // The body is the "message" data entry and may be null.
            String msg = (String) message.getData().get("message");

            // The "0" default survives only if getCollapseKey throws; otherwise the collapse key
            // becomes the sequence passed on.
            String msgSeq = "0";
            try {
                msgSeq = message.getCollapseKey();
            }catch (Exception ex){
                //do not care exception
            }

            try {
                // Traces: a JSON body is pretty-printed; one containing DOZ_DUMMY is logged raw;
                // an empty or missing body becomes DOZ_DUMMY; non-JSON text raises JSONException
                // and is logged raw. In each case msg ends non-empty, so it is posted below.
                if (!TextUtils.isEmpty(msg) && !msg.contains("DOZ_DUMMY")) {
                    JSONObject jsonObject = new JSONObject(msg);
                    Logger.print("onMessageReceived", jsonObject.toString(1));
                } else {
                    if(!TextUtils.isEmpty(msg)){
                        Logger.print("onMessageReceived", msg);
                    } else{
                        msg = "DOZ_DUMMY";
                    }
                }
            } catch (JSONException e) {
                Logger.print("onMessageReceived", !TextUtils.isEmpty(msg) ? msg.toString():"data is null");
            }
            if (!TextUtils.isEmpty(msg)) {
                postNotification(msg.toString(), msgSeq);
            }
        }
    }

    @Override
    public void onMessageSent(String msgId) {
        Logger.print("GCMIntentService", "Upstream message sent. Id=" + msgId);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        PushConfig.startBackgroundTask(getApplicationContext());
    }

    /**
     * Swipe to stop push application.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        DebugLog.errorMessage(" app is kill");

        // Points the root intent at this service and starts it again, so swiping the app away
        // restarts the messaging service.
        rootIntent.setComponent(new ComponentName(this.getPackageName(), GCMIntentService.class.getName()));
        startService(rootIntent);
    }
}
