/*
 * When the task completes, logs its result map and writes BUNDLE and RESULT into the intent passed
 * at construction. It then dispatches that intent through PushConfig with the receiver's context;
 * a task must run only once per intent object.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Sends the .UPNS_REG_SERVICE_AND_USER request and reports its result as .REG_SERVICE_AND_USER in ACTION_COMPLETED.
 */
public class ServiceUserRegisterTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public ServiceUserRegisterTask(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_REG_SERVICE_AND_USER task Completed! taskNo: " + result.toString());
        intent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
        intent.putExtra("RESULT", result.toString());
        // A second dispatch would reuse the same intent with the extras already replaced.
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
