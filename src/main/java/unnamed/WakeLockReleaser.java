package unnamed;

import m.client.push.library.service.UPNSJobService;

/**
 * Lets the push service's wake lock go, if it is held.
 */
public class WakeLockReleaser implements Runnable {
    public final UPNSJobService service;

    public WakeLockReleaser(UPNSJobService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (UPNSJobService.wakeLock != null && UPNSJobService.wakeLock.isHeld()) {
            UPNSJobService.wakeLock.release();
        }
    }
}
