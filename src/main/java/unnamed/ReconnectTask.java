package unnamed;

import android.content.Context;

import java.util.Map;

import m.client.push.library.service.UPNSJobService;

/**
 * Fetches the push server's configuration (broker, keep-alive, stop flag) once a reconnect starts.
 */
public class ReconnectTask extends PushServiceRegistrar {
    public final UPNSJobService service;

    public ReconnectTask(UPNSJobService service) {
        this.service = service;
    }

    public void start(Context context) {
        startTask(context, null, 10);
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(service.tag, "RECONNECT CONFIG task Completed! resultCode:: " + result);
    }
}
