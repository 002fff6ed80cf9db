/*
 * Completes a badge reset request: when the push server answers, onResult writes the result into
 * the intent it was given and dispatches it through PushConfig with the receiver's context.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Sends the .UPNS_INITBADGENO request and reports its result as .INITBADGENO in ACTION_COMPLETED.
 */
public class BadgeInitTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Intent intent;

    public BadgeInitTask(UpnsActionReceiver receiver, Intent intent) {
        super();
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_INITBADGENO task Completed! taskNo: " + result.toString());
        // The incoming intent itself is changed and sent on, so its other extras travel with the
        // result.
        intent.putExtra("BUNDLE", ".INITBADGENO");
        intent.putExtra("RESULT", result.toString());
        PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
    }
}
