/*
 * When the task completes, logs its result map and puts BUNDLE and RESULT extras into the intent
 * it holds. It then hands that intent to PushConfig.dispatchIntent with the UpnsActionReceiver's
 * context, so listeners learn the outcome.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Sends the .UPNS_UNREG_PUSHSERVICE request and reports its result as .UNREG_PUSHSERVICE in ACTION_COMPLETED.
 */
public class ServiceUnregisterTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public ServiceUnregisterTask(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_UNREG_PUSHSERVICE task Completed! taskNo: " + result.toString());
        intent.putExtra("BUNDLE", ".UNREG_PUSHSERVICE");
        intent.putExtra("RESULT", result.toString());
        // RESULT is the map's toString text, so a listener must parse it to get individual values.
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
