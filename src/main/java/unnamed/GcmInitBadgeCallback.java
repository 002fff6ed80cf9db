/*
 * When the badge-initialization task reports a result, copies the result map, logs it, and
 * dispatches a "<package>.ACTION_COMPLETED" intent. The intent carries API_TYPE "GCM", BUNDLE
 * ".INITBADGENO" and the map's text as RESULT. It is sent using the receiver's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import m.client.push.library.receiver.FcmActionReceiver;

public class GcmInitBadgeCallback extends GcmPushRegistrar {
    public final Context context;
    public final FcmActionReceiver receiver;

    public GcmInitBadgeCallback(FcmActionReceiver gcmActionReceiver, Context context) {
        this.receiver = gcmActionReceiver;
        this.context = context;
    }

    @Override
    public void onResult(Map<String, String> map) {
        Intent intent = new Intent(this.context.getPackageName() + ".ACTION_COMPLETED");
        intent.putExtra("API_TYPE", "GCM");
        HashMap hashMap = new HashMap();
        // A null map makes putAll throw before any intent is built or sent.
        hashMap.putAll(map);
        StringBuilder sb = new StringBuilder();
        sb.append("[GcmActionReceiver] ACTION_INITBADGE_COMPLETED task Completed! map.toString(): ");
        sb.append(hashMap.toString());
        Logger.log(FcmActionReceiver.getTag(), sb.toString());
        intent.putExtra("BUNDLE", ".INITBADGENO");
        intent.putExtra("RESULT", hashMap.toString());
        PushConfig.dispatchIntent(FcmActionReceiver.getContext(this.receiver), intent);
    }
}
