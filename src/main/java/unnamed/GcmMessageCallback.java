/*
 * Turns a GCM send-message result into a broadcast-style Intent and hands it to
 * PushConfig.dispatchIntent. The Intent's action is built from the stored context's package name,
 * but the dispatch uses the receiver's context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import m.client.push.library.receiver.FcmActionReceiver;

public class GcmMessageCallback extends GcmPushRegistrar {
  public final Context context;
  public final FcmActionReceiver receiver;

  public GcmMessageCallback(FcmActionReceiver receiver, Context context) {
    this.receiver = receiver;
    this.context = context;
  }

  @Override
  public void onResult(Map<String, String> map) {

    Intent intent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
    intent.putExtra("API_TYPE", "GCM");

    HashMap<String, String> resultMap = new HashMap<>();
    // Copying into a HashMap fixes the RESULT text to HashMap.toString form, for example
    // {status=ok}.
    resultMap.putAll(map);

    Logger.debug(FcmActionReceiver.getTag(), "[GcmActionReceiver] ACTION_SEND_MESSAGE task Completed! map.toString(): " + resultMap.toString());

    intent.putExtra("BUNDLE", ".SEND_MESSAGE");
    intent.putExtra("RESULT", resultMap.toString());

    PushConfig.dispatchIntent(FcmActionReceiver.getContext(this.receiver), intent);
  }
}
