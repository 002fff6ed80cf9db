/*
 * Callback for a user-registration push task: on a result, it marks the held intent with BUNDLE
 * ".REG_USER" and puts the result map's string form under RESULT, then dispatches the intent
 * through PushConfig using the receiver's context.
 */
package unnamed;

import android.content.Intent;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

public class RegUserResultCallback extends PushServiceRegistrar {
	public final UpnsActionReceiver receiver;
	public final Intent intent;

	public RegUserResultCallback(UpnsActionReceiver upnsActionReceiver, Intent intent) {
		this.receiver = upnsActionReceiver;
		this.intent = intent;
	}

	@Override
	public void onResult(Map<String, String> result) {
		Logger.log(UpnsActionReceiver.getTag(),"[UpnsActionReceiver] ACTION_REG_USER task Completed! package Name: " );
		intent.putExtra("BUNDLE", ".REG_USER");
		// A null result map throws here, before the intent is dispatched.
		intent.putExtra("RESULT", result.toString());
		PushConfig.dispatchIntent(UpnsActionReceiver.getContext(receiver), intent);
	}

}
