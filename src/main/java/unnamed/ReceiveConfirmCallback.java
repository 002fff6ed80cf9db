/*
 * Handles the result of a receive-confirm task: it logs the result map, then tags the intent and
 * sends it on through PushConfig.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

public class ReceiveConfirmCallback extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public ReceiveConfirmCallback(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        StringBuilder sb = new StringBuilder();
        sb.append("[UpnsActionReceiver] ACTION_UPNS_RECEIVE_CONFIRM task Completed! taskNo: ");
        sb.append(result.toString());
        Logger.log(UpnsActionReceiver.getTag(), sb.toString());

        // The intent passed at construction is changed in place, with BUNDLE ".RECEIVE_CONFIRM"
        // and RESULT set to the map's toString().
        Intent intent2 = intent;
        intent2.putExtra("BUNDLE", ".RECEIVE_CONFIRM");
        intent2.putExtra("RESULT", result.toString());
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent2);
    }
}
