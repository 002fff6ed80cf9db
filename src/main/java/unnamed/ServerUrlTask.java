/*
 * request starts push task 14. onResult logs the result map and tells the UPNSJobService that
 * CHANGED_UPNS_URL happened, using the context stored at construction.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

import m.client.push.library.service.UPNSJobService;

/**
 * Asks the push server for the broker to use (reAllocateUpns) and reconnects to it.
 */
public class ServerUrlTask extends PushServiceRegistrar {
    public final UPNSJobService service;
    public final Context context;

    public ServerUrlTask(UPNSJobService service, Context context) {
        this.service = service;
        this.context = context;
    }

    /**
     * Only this argument reaches startTask; the stored context is used when the result comes back.
     */
    public void request(Context context) {
        startTask(context, null, 14);
    }

    @Override
    public void onResult(Map<String, String> result) {
        Logger.log(service.tag, "SERVER URL task Completed! resultCode:: " + result);
        // Any other RESULT_CODE, or none at all, is only logged and nothing is reconnected.
        if ("200".equals(result.get("RESULT_CODE"))) {
            service.onConfigChanged(context, "CHANGED_UPNS_URL", null);
        }
    }
}
