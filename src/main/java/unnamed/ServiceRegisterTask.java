/*
 * When the task completes, logs its result map and reuses the intent it was given. BUNDLE and
 * RESULT are written into that intent, overwriting earlier values, and PushConfig dispatches it
 * with the UpnsActionReceiver's context.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Sends the .UPNS_REG_PUSHSERVICE request and reports its result as .REG_PUSHSERVICE in ACTION_COMPLETED.
 */
public class ServiceRegisterTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public ServiceRegisterTask(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_REG_PUSHSERVICE task Completed! taskNo: " + result.toString());
        intent.putExtra("BUNDLE", ".REG_PUSHSERVICE");
        intent.putExtra("RESULT", result.toString());
        // RESULT carries the map as text, for example "{RESULT_CODE=200}", not as separate extras.
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
