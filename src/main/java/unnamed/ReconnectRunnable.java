package unnamed;

import m.client.push.library.service.UPNSJobService;

/**
 * Body of the reconnect thread: connects the push service to the broker again.
 */
public class ReconnectRunnable implements Runnable {
    public final UPNSJobService service;

    public ReconnectRunnable(UPNSJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.connect(UPNSJobService.getContext());
    }
}
