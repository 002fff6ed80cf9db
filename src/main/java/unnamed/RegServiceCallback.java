/*
 * Completion callback for a push registration of service and user. It logs the result map, writes
 * BUNDLE and RESULT extras onto the intent it was built with, and dispatches that intent through
 * PushConfig using the receiver's context.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

public class RegServiceCallback extends PushServiceRegistrar {

    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public RegServiceCallback(UpnsActionReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_REG_SERVICE_AND_USER task Completed! taskNo: " + result.toString());

        // The same intent object is reused, so putExtra replaces any earlier values under these
        // two keys.
        intent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER_FOR_CHANGE");
        intent.putExtra("RESULT", result.toString());
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
