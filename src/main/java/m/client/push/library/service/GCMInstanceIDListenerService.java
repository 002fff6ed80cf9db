/*
 * Answers Firebase instance ID token refreshes by starting the push background task through
 * PushConfig with the application context, as GCMIntentService does on a new token.
 */
package m.client.push.library.service;

import android.annotation.SuppressLint;

import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.PushConfig;

public class GCMInstanceIDListenerService extends FirebaseInstanceIdService {
    public GCMInstanceIDListenerService() {
    }

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    @SuppressLint({"WrongThread", "StaticFieldLeak"})
    public void onTokenRefresh() {
        PushConfig.startBackgroundTask(getApplicationContext());
    }
}
