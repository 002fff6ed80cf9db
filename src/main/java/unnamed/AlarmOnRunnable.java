package unnamed;

import android.content.Context;

import m.client.push.library.receiver.UpnsActionReceiver;
import m.client.push.library.service.UPNSJobService;

/**
 * Runs a second after the wake-up alarm: reconnects to the push broker if needed and lets the
 * screen lock go.
 */
public class AlarmOnRunnable implements Runnable {
    public final UpnsActionReceiver receiver;
    public final Context context;

    public AlarmOnRunnable(UpnsActionReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        UPNSJobService.getInstance().reconnectIfNecessary(context);
        UPNSJobService.getInstance().setScreenLock(false, context);
    }
}
