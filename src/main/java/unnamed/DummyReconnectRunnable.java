package unnamed;

import m.client.push.library.service.GCMIntentService;
import m.client.push.library.service.UPNSJobService;

/**
 * Reconnects the push service after a wake-up message, in place of restarting the foreground
 * service.
 */
public class DummyReconnectRunnable implements Runnable {
    public final GCMIntentService service;

    public DummyReconnectRunnable(GCMIntentService service) {
        this.service = service;
    }

    @Override
    public void run() {
        UPNSJobService.getInstance().reconnect(service.getApplicationContext());
    }
}
