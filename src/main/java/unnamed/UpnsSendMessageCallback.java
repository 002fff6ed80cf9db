/*
 * Handles the result of a send-message push task. It logs the result map, writes a BUNDLE tag and
 * the map's text into the intent it was built with, and dispatches that intent through PushConfig
 * using the receiver's context.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

public class UpnsSendMessageCallback extends PushServiceRegistrar {

    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public UpnsSendMessageCallback(UpnsActionReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.debug(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_SEND_MESSAGE task Completed! taskNo: " + String.valueOf(result.toString()));
        this.intent.putExtra("BUNDLE", ".SEND_MESSAGE");
        this.intent.putExtra("RESULT", result.toString());
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(this.receiver), this.intent);
    }


}
