package unnamed;

import android.content.Context;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Tells the push server that the app is alive; the result is only logged.
 */
public class AppAliveTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;
    public final Context context;

    public AppAliveTask(UpnsActionReceiver receiver, Context context) {
        super();
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_APPALIVE task Completed! taskNo: " + result.toString());
    }
}
