package unnamed;

import m.client.push.library.service.UPNSJobService;

/**
 * Reads task.owner.service when run, not when constructed, and passes it to setScreenLock with
 * false.
 */
public class JobServiceRunnable implements Runnable {
    public final PushRegistrationTask task;

    public JobServiceRunnable(PushRegistrationTask pushRegistrationTask) {
        this.task = pushRegistrationTask;
    }


    @Override
    public void run() {
        UPNSJobService.getInstance().setScreenLock(false, this.task.owner.service);
    }
}
