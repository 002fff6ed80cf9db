/*
 * On completion, logs the result map and sends the caller's intent back out through PushConfig.
 * BUNDLE names the finished request and RESULT holds the map's toString text. The same intent
 * object is filled in, so any earlier BUNDLE or RESULT extras are overwritten.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Sends the .UPNS_IS_REGISTERED_SERVICE request and reports its result as .IS_REGISTERED_SERVICE in ACTION_COMPLETED.
 */
public class ServiceCheckTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public ServiceCheckTask(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_IS_REGISTERED_SERVICE task Completed! taskNo: " + result.toString());
        intent.putExtra("BUNDLE", ".IS_REGISTERED_SERVICE");
        intent.putExtra("RESULT", result.toString());
        // Dispatched with the receiver's context, which is read through UpnsActionReceiver's
        // static accessor.
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
