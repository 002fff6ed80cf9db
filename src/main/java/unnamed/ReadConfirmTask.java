/*
 * Takes the result map of a read-confirm request, logs it, and passes it on by adding BUNDLE and
 * RESULT extras to the intent given at construction, then dispatching that intent through the
 * receiver's context.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Sends the .UPNS_READ_CONFIRM request and reports its result as .READ_CONFIRM in ACTION_COMPLETED.
 */
public class ReadConfirmTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public ReadConfirmTask(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_READ_CONFIRM task Completed! taskNo: " + result.toString());
        // The constructor's own intent is changed in place, so any extras it already carries
        // travel along, and a later result would overwrite both keys.
        intent.putExtra("BUNDLE", ".READ_CONFIRM");
        intent.putExtra("RESULT", result.toString());
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
