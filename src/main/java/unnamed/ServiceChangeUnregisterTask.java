package unnamed;

import java.util.Map;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Unregisters the service before a change of user; the result is only logged.
 */
public class ServiceChangeUnregisterTask extends PushServiceRegistrar {
    public final UpnsActionReceiver receiver;

    public ServiceChangeUnregisterTask(UpnsActionReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(UpnsActionReceiver.getTag(), "[UpnsActionReceiver] ACTION_UPNS_UNREG_PUSHSERVICE_FOR_CHANGE task Completed! taskNo: " + result.toString());
    }
}
