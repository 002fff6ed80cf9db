/*
 * Receives UPNS broadcasts and routes each one, by the exact string in its "BUNDLE" extra, to the
 * matching push task: service and user registration, group membership, message sending, read and
 * receive confirms, badge reset, app-alive reports, resubscription and the alarm wake-up. Before
 * dispatching it initialises the PushHandler singleton and builds a completion intent that most
 * tasks receive. Every task is built with this receiver, and the context saved on each call stays
 * readable through getContext. A missing bundle is treated as a resubscribe request, and any
 * exception raised during dispatch is logged and swallowed.
 */
package m.client.push.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import m.client.push.library.PushHandler;
import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.GroupUnregisterTask;
import unnamed.BadgeInitTask;
import unnamed.AppAliveTask;
import unnamed.AlarmOnRunnable;
import unnamed.PushConfig;
import unnamed.ServiceCheckTask;
import unnamed.ServiceRegisterTask;
import unnamed.ServiceUnregisterTask;
import unnamed.ServiceChangeUnregisterTask;
import unnamed.ServiceUserRegisterTask;
import unnamed.RegServiceCallback;
import unnamed.RegUserResultCallback;
import unnamed.UserUnregisterTask;
import unnamed.UpnsSendMessageCallback;
import unnamed.DebugLog;
import unnamed.Logger;
import unnamed.PushInfo;
import unnamed.PushData;
import unnamed.MessageRequest;
import unnamed.ReadConfirmTask;
import unnamed.ReceiveConfirmCallback;
import unnamed.GroupRegisterTask;

public class UpnsActionReceiver extends BroadcastReceiver {
    public static final String TAG = UpnsActionReceiver.class.getSimpleName();
    /**
     * Holds the context of the latest onReceive call and is exposed through the static getContext;
     * it stays null until the first broadcast arrives.
     */
    public Context context = null;

    public UpnsActionReceiver() {
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(UpnsActionReceiver receiver) {
        return receiver.context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored first because the completion intent below reads the package name from this field,
        // not from the parameter.
        this.context = context;

        try {
            PushHandler.getInstance().initialize(context);
            String strBundleName = intent.getStringExtra("BUNDLE");
            // No BUNDLE extra marks a bare wake-up, such as the alarm set by
            // GCMIntentService.scheduleAlarmClock, whose intent carries no extras; it is answered
            // by resubscribing and nothing else.
            if (strBundleName == null) {
                DebugLog.infoMessage("[UpnsActionReceiver] Empty Bundle !!");
                UPNSJobService.getInstance().resubscribe(context);
                return;
            }

            DebugLog.verboseMessage(intent.getStringExtra("LOCAL_BROADCAST"));
            // getAction() is dereferenced here, so a broadcast with a BUNDLE but no action throws
            // and ends in the outer catch.
            DebugLog.infoMessage(intent.getAction().toString());
            DebugLog.infoMessage(intent.getExtras().toString());
            final String UPNS_ACTION = ".ACTION_UPNS";

            // The action check only logs; dispatch continues even when the action is not
            // <package>.ACTION_UPNS, so the BUNDLE string alone decides what runs.
            if (!intent.getAction().equals(context.getPackageName() + UPNS_ACTION)) {
                DebugLog.infoMessage("[UpnsActionReceiver] Not Support Action : " + context.getPackageName() + UPNS_ACTION);
            }
            // Completion intent with action <package>.ACTION_COMPLETED, tagged API_TYPE UPNS,
            // handed to every task below except the change-unregister and app-alive ones.
            Intent localIntent = new Intent(this.context.getPackageName() + ".ACTION_COMPLETED");
            localIntent.putExtra("API_TYPE", "UPNS");

            // Bundle names are compared exactly, leading dot included; an unknown name falls
            // through to the final else and is only logged.
            if (strBundleName.equals(".UPNS_IS_REGISTERED_SERVICE")) {
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("upns_checkon_info");
                ServiceCheckTask checkTask = new ServiceCheckTask(this, localIntent);
                checkTask.checkRegistered(context, pushInfo);

            } else if (strBundleName.equals(".UPNS_REG_PUSHSERVICE")) {
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
                ServiceRegisterTask registerTask = new ServiceRegisterTask(this, localIntent);
                registerTask.registerService(context, pushInfo);

            } else if (strBundleName.equals(".UPNS_UNREG_PUSHSERVICE")) {
                ServiceUnregisterTask unregisterTask = new ServiceUnregisterTask(this, localIntent);
                unregisterTask.unregisterService(context);

            } else if (strBundleName.equals(".UPNS_UNREG_PUSHSERVICE_FOR_CHANGE")) {
                // Unlike the plain unregister branch, this one passes no completion intent to its
                // task.
                ServiceChangeUnregisterTask unregisterTask = new ServiceChangeUnregisterTask(this);
                unregisterTask.unregisterService(context);

            } else if (strBundleName.equals(".UPNS_REG_SERVICE_AND_USER")) {
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
                ServiceUserRegisterTask registerTask = new ServiceUserRegisterTask(this, localIntent);
                registerTask.sendServiceUpdate(context, pushInfo);

            } else if (strBundleName.equals(".UPNS_REG_SERVICE_AND_USER_FOR_CHANGE")) {
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
                RegServiceCallback registerTask = new RegServiceCallback(this, localIntent);
                registerTask.sendServiceUpdate(context, pushInfo);

            } else if (strBundleName.equals(".UPNS_REG_USER")) {
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
                RegUserResultCallback userRegisterTask = new RegUserResultCallback(this, localIntent);
                userRegisterTask.registerUser(context, pushInfo);

            } else if (strBundleName.equals(".UPNS_UNREG_USER")) {
                PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
                UserUnregisterTask userUnregisterTask = new UserUnregisterTask(this, localIntent);
                userUnregisterTask.unregisterUser(context, pushInfo);
            } else if (strBundleName.equals(".UPNS_SEND_MESSAGE")) {
                MessageRequest smImpl = (MessageRequest) intent.getSerializableExtra("send_msg_info");
                UpnsSendMessageCallback sendTask = new UpnsSendMessageCallback(this, localIntent);
                sendTask.sendMessage(context, smImpl);

            } else if (strBundleName.equals(".UPNS_READ_CONFIRM")) {
                PushData msgInfo = (PushData) intent.getSerializableExtra("read_msg_info");
                ReadConfirmTask readConfirmTask = new ReadConfirmTask(this, localIntent);
                readConfirmTask.sendReadConfirm(context, msgInfo);

            } else if (strBundleName.equals(".UPNS_RECEIVE_CONFIRM")) {
                PushData pushData = (PushData) intent.getSerializableExtra("receive_msg_info");
                // Confirm mode "1" republishes the message's publish data through UPNSJobService;
                // any other value, null included, sends a receive confirm, since "1".equals
                // tolerates a null argument.
                String result = pushData.getConfirmMode();
                if ("1".equals(result)) {
                    UPNSJobService.getInstance().publishMessage(this.context, pushData.getPublishData());

                } else {
                    ReceiveConfirmCallback receiveConfirmCallback = new ReceiveConfirmCallback(this, localIntent);
                    receiveConfirmCallback.sendReceiveConfirm(context, pushData);
                }

            } else if (strBundleName.equals(".UPNS_REG_GROUP")) {
                String group = intent.getStringExtra("group_info");
                GroupRegisterTask groupRegisterTask = new GroupRegisterTask(this, localIntent);
                groupRegisterTask.registerGroup(context, group);

            } else if (strBundleName.equals(".UPNS_UNREG_GROUP")) {
                String group = intent.getStringExtra("group_info");
                GroupUnregisterTask groupUnregisterTask = new GroupUnregisterTask(this, localIntent);
                groupUnregisterTask.unregisterGroup(context, group);

            } else if (strBundleName.equals(".UPNS_SUBSCRIBE")) {
                // The stop flag is written as false in PushConfig before resubscribe runs.
                PushConfig.putBooleanValue("UPNS_STOP", false, context);
                UPNSJobService.getInstance().resubscribe(this.context);

            } else if (strBundleName.equals(".UPNS_INITBADGENO")) {
                // If badge_info is not valid JSON the exception is printed and the task still
                // runs, receiving null.
                JSONObject badgeInfo = null;
                try {
                    badgeInfo = new JSONObject(intent.getStringExtra("badge_info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BadgeInitTask badgeInitTask = new BadgeInitTask(this, localIntent);
                badgeInitTask.initBadgeNo(context, badgeInfo);

            } else if (strBundleName.equals(".UPNS_APPALIVE")) {
                // Same parse-or-null handling as the badge branch; the app-alive task gets the
                // context instead of the completion intent.
                JSONObject app_alive_info = null;
                try {
                    app_alive_info = new JSONObject(intent.getStringExtra("app_alive_info"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppAliveTask appAliveTask = new AppAliveTask(this, context);
                appAliveTask.sendAppAlive(context, app_alive_info);

            } else if (strBundleName.equals(".ALARM_ON")) {
                // Sets the screen-lock state only when it is not already set, then runs
                // AlarmOnRunnable 1000 ms later on a Handler bound to this thread's looper; after
                // scheduleExactAlarm's 2000 ms that makes about 3 s in all.
                if (!UPNSJobService.getInstance().isScreenLocked()) {
                    UPNSJobService.getInstance().setScreenLock(true, context);
                    DebugLog.infoMessage("SCREEN ON");
                }
                Handler handler = new Handler();
                handler.postDelayed(new AlarmOnRunnable(this, context), 1000);

            } else {
                Logger.log(TAG, "[UpnsActionReceiver] Not supported UPNS action!");
            }
        } catch (Exception e) {
            // Any failure in a branch, such as a ClassCastException from a mistyped extra, is
            // logged here rather than propagated out of onReceive.
            DebugLog.exceptionInfo(e);

        }
    }
}
