/*
 * Handles each push broadcast by choosing, from its BUNDLE extra, one helper such as
 * GcmRegistrationListener or UnregPushCallback and starting it with this receiver and the context.
 * The helpers read the context back through the static getContext and the tag through getTag, so
 * onReceive stores the context before dispatching. PushHandler is initialised on every broadcast
 * before any helper runs.
 */
package m.client.push.library.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import m.client.push.library.PushHandler;

import unnamed.DebugLog;
import unnamed.GcmCheckCallback;
import unnamed.GcmInitBadgeCallback;
import unnamed.GcmMessageCallback;
import unnamed.GcmReadConfirmTask;
import unnamed.GcmRegistrationListener;
import unnamed.Logger;
import unnamed.PushData;
import unnamed.PushInfo;
import unnamed.UnregPushCallback;

/**
 * Receives "<package>.ACTION_GCM": sends the FCM registrations and requests to the push server;
 * the Gcm* callbacks report each result as ACTION_COMPLETED with API_TYPE GCM.
 */
public class FcmActionReceiver extends BroadcastReceiver {
    public static final String TAG = FcmActionReceiver.class.getSimpleName();
    public Context context = null;

    public static String getTag() {
        return TAG;
    }

    public static Context getContext(FcmActionReceiver receiver) {
        return receiver.context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field so the helper callbacks can reach it through getContext after onReceive
        // returns.
        this.context = context;
        try {
            PushHandler.getInstance().initialize(context);
            String bundle = intent.getStringExtra("BUNDLE");
            // A broadcast without BUNDLE is ignored.
            if (bundle == null) {
                return;
            }
            // Read for every action, though only the three registration actions use it.
            PushInfo pushInfo = (PushInfo) intent.getSerializableExtra("regist_push_info");
            if (bundle.equals(".GCM_REG_SERVICE_AND_USER")) {
                new GcmRegistrationListener(this, context).sendServiceUpdate(context, pushInfo);
            } else if (bundle.equals(".GCM_REG_USER")) {
                new GcmRegistrationListener(this, context).registerUser(context, pushInfo);
            } else if (bundle.equals(".GCM_UNREG_USER")) {
                new UnregPushCallback(this, context).unregisterUser(context, pushInfo);
            } else if (bundle.equals(".GCM_IS_REGISTERED_SERVICE")) {
                new GcmCheckCallback(this, context).startTask(context, intent.getSerializableExtra("upns_checkon_info"), 15);
            } else if (bundle.equals(".GCM_READ_CONFIRM")) {
                new GcmReadConfirmTask(this, context).sendReadConfirm(context, (PushData) intent.getSerializableExtra("read_msg_info"));
            } else if (bundle.equals(".GCM_SEND_MESSAGE")) {
                new GcmMessageCallback(this, context).startTask(context, intent.getSerializableExtra("send_msg_info"), 7);
            } else if (bundle.equals(".GCM_INITBADGENO")) {
                // badge_info must be JSON text; a parse error is caught below as JSONException.
                new GcmInitBadgeCallback(this, context).startTask(context, new JSONObject(intent.getStringExtra("badge_info")), 12);
            } else {
                Logger.log(TAG, "[FcmActionReceiver] Not supported GCM action!");
            }
        } catch (JSONException e) {
            DebugLog.exceptionInfo(e);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }
}
