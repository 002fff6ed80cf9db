/*
 * Runnable that asks the UPNSJobService singleton to handle a RECONNECT_IF_NECESSARY config change
 * for the stored context and key.
 */
package unnamed;

import android.content.Context;

import m.client.push.library.service.UPNSJobService;

public class ReconnectIfNecessaryRunnable implements Runnable {
    public final Context context;
    public final String key;
    public final PushServerClient owner;

    public ReconnectIfNecessaryRunnable(PushServerClient owner, Context context, String key) {
        this.owner = owner;
        this.context = context;
        this.key = key;
    }

    @Override
    public void run() {
        // The request is sent only when run() executes, on whichever thread runs it.
        UPNSJobService.getInstance().onConfigChanged(context, "RECONNECT_IF_NECESSARY", key);
    }
}
