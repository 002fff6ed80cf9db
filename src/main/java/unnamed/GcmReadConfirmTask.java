/*
 * Reports a finished read-confirmation request as a broadcast. onResult copies the results into a
 * HashMap, logs them, and builds an Intent whose action is the package name plus
 * ".ACTION_COMPLETED", with API_TYPE, BUNDLE and the map's text as RESULT. The intent is sent with
 * the receiver's context, while the stored context only supplies the package name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import m.client.push.library.receiver.FcmActionReceiver;

/**
 * Broadcasts the result of the GCM read confirmation task
 */
public class GcmReadConfirmTask extends PushServiceRegistrar {
    public final FcmActionReceiver receiver;
    public final Context context;

    public GcmReadConfirmTask(FcmActionReceiver parent, Context pContext) {
        super();
        receiver = parent;
        context = pContext;
    }

    @Override
    public void onResult(Map<String, String> pKeyValueMap) {
        Intent intent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
        intent.putExtra("API_TYPE", "GCM");

        Map<String, String> resultMap = new HashMap<String, String>();
        resultMap.putAll(pKeyValueMap);

        Logger.log(FcmActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_READ_CONFIRM task Completed! taskNo: " + resultMap.toString());
        intent.putExtra("BUNDLE", ".READ_CONFIRM");
        intent.putExtra("RESULT", resultMap.toString());
        PushConfig.dispatchIntent(FcmActionReceiver.getContext(receiver), intent);
    }
}
