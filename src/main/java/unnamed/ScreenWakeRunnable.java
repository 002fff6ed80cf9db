package unnamed;

import m.client.push.library.service.UPNSJobService;

/**
 * Lets the screen lock go some time after a push woke the device.
 */
public class ScreenWakeRunnable implements Runnable {
    public final GcmPayloadHandler owner;

    public ScreenWakeRunnable(GcmPayloadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        UPNSJobService.getInstance().setScreenLock(false, owner.service.getApplicationContext());
    }
}
