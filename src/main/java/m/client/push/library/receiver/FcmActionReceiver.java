package m.client.push.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

import m.client.push.library.PushHandler;

import unnamed.DebugLog;
import unnamed.Logger;
import unnamed.PushConfig;
import unnamed.PushData;
import unnamed.PushInfo;
import unnamed.PushServiceRegistrar;

/**
 * Receives "<package>.ACTION_GCM": sends the FCM registrations and confirmations to the push
 * server and reports each result as ACTION_COMPLETED with API_TYPE GCM.
 */
public class FcmActionReceiver extends BroadcastReceiver {
    public static final String TAG = FcmActionReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            PushHandler.getInstance().initialize(context);
            String bundle = intent.getStringExtra("BUNDLE");
            if (bundle == null) {
                return;
            }
            Intent localIntent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
            localIntent.putExtra("API_TYPE", "GCM");
            PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
            if (bundle.equals(".GCM_REG_SERVICE_AND_USER")) {
                new Result(context, localIntent, ".REG_SERVICE_AND_USER").sendServiceUpdate(context, pushInfo);
            } else if (bundle.equals(".GCM_REG_USER")) {
                new Result(context, localIntent, ".REG_USER").registerUser(context, pushInfo);
            } else if (bundle.equals(".GCM_UNREG_USER")) {
                new Result(context, localIntent, ".UNREG_USER").unregisterUser(context, pushInfo);
            } else if (bundle.equals(".GCM_READ_CONFIRM")) {
                new Result(context, localIntent, ".READ_CONFIRM").sendReadConfirm(context, (PushData) intent.getSerializableExtra("read_msg_info"));
            } else if (bundle.equals(".GCM_RECEIVE_CONFIRM")) {
                new Result(context, localIntent, ".RECEIVE_CONFIRM").sendReceiveConfirm(context, (PushData) intent.getSerializableExtra("receive_msg_info"));
            } else {
                Logger.log(TAG, "[FcmActionReceiver] Not supported GCM action!");
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    public static class Result extends PushServiceRegistrar {
        public final Context context;
        public final Intent intent;
        public final String bundle;

        public Result(Context context, Intent intent, String bundle) {
            this.context = context;
            this.intent = intent;
            this.bundle = bundle;
        }

        @Override
        public void onResult(Map<String, String> result) {
            Logger.log(TAG, "[FcmActionReceiver] " + bundle + " task Completed! " + result);
            intent.putExtra("BUNDLE", bundle);
            intent.putExtra("RESULT", result.toString());
            PushConfig.dispatchIntent(context, intent);
        }
    }
}
