/*
 * Registers the device for push on a background thread. With network available it initializes
 * Firebase, fetches an FCM token for the configured sender id, and stores the user name and token,
 * plus the user id for the GCM server type, in secure config. It then builds a PushInfo from these
 * and other config values and hands it to PushConfig.dispatchIntent. Without network it logs an
 * error; an exception is printed, sent to the app logger when enabled, and answered with a
 * token-failure toast. The result is null on every path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import m.client.push.library.PushHandler;

public class GcmRegisterTask extends AsyncTask<Void, Void, String> {
    public final Context context;
    public final String userId;
    public final String userName;
    public final PushHandler pushHandler;

    public GcmRegisterTask(PushHandler pushHandler, Context context, String userId, String userName) {
        this.pushHandler = pushHandler;
        this.context = context;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public String doInBackground(Void... params) {
        try {
            if (PushConfig.checkNetwork(this.context)) {
                Logger.debug("PushHandler", "Firebase App Init");
                FirebaseApp.initializeApp(this.context);
                Logger.debug("PushHandler", "Firebase App Init end ");
                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                // getToken is a blocking network call, which is why this runs in doInBackground
                // and not on the main thread.
                String token = instanceId.getToken(PushHandler.getPushConfig().getSenderId(), "FCM");
                Logger.debug("PushHandler", "[registerGcmServiceAndUser] regId: " + token);
                // An empty or null token is only reported, and only when logging is enabled; the
                // code still goes on to store and send it.
                if (TextUtils.isEmpty(token) && PushConfig.enabled) {
                    AppLogger.getInstance(this.context).sendLog(DebugLog.formatWithCaller("gcm token is null"));
                }
                // A null server type from config would throw here and land in the catch block.
                if (PushHandler.getPushConfig().getPushServerType().equals("GCM")) {
                    PushConfig.putSecureString("CUID", this.userId, this.context);
                }

                PushConfig.putSecureString("CNAME", this.userName, this.context);
                PushConfig.putSecureString("GCM_PSID", token, this.context);
                PushInfo pushInfo = new PushInfo();
                pushInfo.setRegId(PushConfig.getResolvedPackageName(this.context));
                pushInfo.setUserType(this.userId);
                pushInfo.setMemberType(this.userName);
                pushInfo.setDeviceId(PushConfig.getDeviceId(this.context));
                pushInfo.setServiceType(PushConfig.getPhoneNumber(this.context));
                pushInfo.setPushPsid(token);
                pushInfo.setPushType("GCM");
                pushInfo.setPushDate(PushHandler.getPushConfig().getPushDate());
                pushInfo.setHashKey(PushHandler.getPushConfig().getHashKey());
                pushInfo.setAppId(PushHandler.getPushConfig().getAppId());
                pushInfo.setAppVersion(PushHandler.getPushConfig().getAppVersion());
                // The action is the app's package name plus ".ACTION_GCM", and the BUNDLE extra
                // marks this as the service-and-user registration request.
                Intent intent = new Intent(this.context.getPackageName().toString() + ".ACTION_GCM");
                intent.putExtra("BUNDLE", ".GCM_REG_SERVICE_AND_USER");
                intent.putExtra("regist_push_info", pushInfo);
                PushConfig.dispatchIntent(this.context, intent);
            } else {
                DebugLog.errorMessage("Network is Not Support");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (PushConfig.enabled) {
                AppLogger.getInstance(this.context).sendLog(DebugLog.exceptionInfo(e));
            }
            // The toast shows for any exception in the try block, not only for token failures.
            PushConfig.showTokenFailureToast(this.context);
        }
        return null;
    }
}
