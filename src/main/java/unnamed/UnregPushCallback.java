/*
 * On a result, sends a package-scoped ACTION_COMPLETED intent tagged with the GCM API type that
 * carries a copy of the result map. It is sent only when the configured user id is not "ALL".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import m.client.push.library.PushHandler;
import m.client.push.library.receiver.FcmActionReceiver;

public class UnregPushCallback extends GcmPushRegistrar {
    public final FcmActionReceiver receiver;
    public final Context context;

    public UnregPushCallback(FcmActionReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Intent intent = new Intent(this.context.getPackageName() + ".ACTION_COMPLETED");
        intent.putExtra("API_TYPE", "GCM");
        HashMap map = new HashMap();
        map.putAll(result);
        Logger.log(FcmActionReceiver.getTag(), "[GcmActionReceiver] ACTION_UNREG_PUSHSERVICE task Completed! map.toString(): " + map.toString());
        // When the user id is "ALL", the intent is built and logged but never sent. A null user id
        // does not equal "ALL", so the intent is dispatched.
        if (!"ALL".equals(PushHandler.getInstance().getOrInitConfig(this.context).getUserId())) {
            intent.putExtra("BUNDLE", ".UNREG_PUSHSERVICE");
            // RESULT carries the map's toString form, not the map itself.
            intent.putExtra("RESULT", map.toString());
            PushConfig.dispatchIntent(FcmActionReceiver.getContext(this.receiver), intent);
        }

    }
}
