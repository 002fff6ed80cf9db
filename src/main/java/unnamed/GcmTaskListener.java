/*
 * Logs a registration task result and broadcasts it as an intent through
 * PushConfig.dispatchIntent.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import java.util.Map;

public class GcmTaskListener extends GcmPushRegistrar {
    public final PushContext pushContext;

    public GcmTaskListener(final PushContext pushContext) {
        this.pushContext = pushContext;
    }

    @Override
    public void onResult(Map<String,String> response) {
        Log.i(pushContext.registrar.logTag, "[GCMInstanceIDListenerService] task Completed! taskNo : " + response.toString());

        // The action is the app's package name plus ".ACTION_COMPLETED". The whole response map is
        // sent as its toString() text under RESULT, not as separate extras.
        Intent data = new Intent(pushContext.context.getPackageName() + ".ACTION_COMPLETED");
        data.putExtra("API_TYPE", "GCM");
        data.putExtra("BUNDLE", ".REG_PUSHSERVICE");
        data.putExtra("RESULT", response.toString());

        PushConfig.dispatchIntent(pushContext.context, data);
    }
}
