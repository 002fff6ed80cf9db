package unnamed;

import m.client.push.library.service.UPNSJobService;

/**
 * Asks the push server for another broker after repeated failed reconnects.
 */
public class ReallocateRunnable implements Runnable {
    public final UPNSJobService service;

    public ReallocateRunnable(UPNSJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.requestServerUrl(UPNSJobService.getContext());
    }
}
