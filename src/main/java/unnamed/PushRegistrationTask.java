package unnamed;

import android.os.Handler;

import m.client.push.library.service.UPNSJobService;

public class PushRegistrationTask implements Runnable {

    public final GcmPayloadHandler owner;

    public PushRegistrationTask(GcmPayloadHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Calls setScreenLock(false, ...) then setScreenLock(true, ...) on the same service, then repeats the job after
        // 15000 ms (15 s).
        UPNSJobService.getInstance().setScreenLock(false, this.owner.service);
        UPNSJobService.getInstance().setScreenLock(true, this.owner.service);
        // new Handler() binds to the calling thread's Looper, so run() must execute on a thread
        // that has one.
        new Handler().postDelayed(new JobServiceRunnable(this), 15000L);
    }
}
