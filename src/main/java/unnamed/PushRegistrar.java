/*
 * Registers this device and user for push at most once per 24-hour window, and keeps the last
 * registration time in XConfig. A single process-wide instance is created lazily, and the activity
 * given to the first getInstance call is the one used for every later registration.
 */
package unnamed;

import android.util.Log;

import kr.go.norletix.MainActivity;
import kr.go.norletix.util.XConfig;

import m.client.push.library.PushHandler;

/**
 * 푸시 등록 관련 기능
 */
public class PushRegistrar {

    public static PushRegistrar instance;
    public final String logTag = "[" + PushRegistrar.class.getSimpleName() + "]";
    public XConfig config;
    public MainActivity mainActivity;

    public PushRegistrar(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.config = XConfig.getInstance();
    }

    public static PushRegistrar getInstance(MainActivity mainActivity) {

        if (PushRegistrar.instance == null) {
            var lock = PushRegistrar.class;
            synchronized (lock) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance; later calls ignore their
                // mainActivity argument.
                if (PushRegistrar.instance == null) {
                    PushRegistrar.instance = new PushRegistrar(mainActivity);
                }
            }
        }
        return PushRegistrar.instance;
    }

    public void registerPushIfNeeded() {
        // Re-register at most once a day
        if (this.config.getLongValue("LAST_SET_PUSH_TIME") + 86400000L < System.currentTimeMillis()) {
            // 86,400,000 ms is 24 hours. With a saved time T, a call at T+23h does nothing, while
            // a call at T+25h registers again.
            Log.d(this.logTag, "[+] Push 기기 및 사용자 등록 처리...!!!");

            var pushId = this.config.getPushIDNID();
            var userName = this.config.getStringValue("USER_NAME");

            // With an empty user name, the push id stands in as the name and the time is not
            // saved, so the next call registers again.
            if ("".equals(userName)) {
                userName = pushId;
            } else {
                this.config.setLongValue("LAST_SET_PUSH_TIME", System.currentTimeMillis());
            }

            var pushMgr = PushHandler.getInstance();
            pushMgr.registerWithPolicy(this.mainActivity, pushId, userName);
        }
    }


}
