package unnamed;

import m.client.push.library.service.UPNSConnectService;
import m.client.push.library.service.UPNSJobService;

/**
 * Ends the push service's foreground state after its run time.
 */
public class ForegroundStopRunnable implements Runnable {
    public final UPNSConnectService service;

    public ForegroundStopRunnable(UPNSConnectService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (UPNSJobService.getInstance().isEnabled()) {
            service.stopForegroundService();
        }
    }
}
