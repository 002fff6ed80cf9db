/*
 * Cancels the dummy doze notification posted under a fixed tag with id 0. Then, when the
 * doze-delay config flag is on, it waits three seconds before logging a reconnect message.
 */
package unnamed;

import android.app.NotificationManager;

public class DozeModeRunnable implements Runnable {
    public final GcmPayloadHandler service;

    public DozeModeRunnable(GcmPayloadHandler service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.info("GCM IntentService", "[IntentService] doze.");
        ((NotificationManager) this.service.service.getBaseContext().getSystemService("notification")).cancel(".DOZE_DUMMY_STRING", 0);
        Logger.debug("GCM IntentService", "[IntentService] DOZE NOTIFICATION CANCEL");
        boolean isDelay = PushConfig.getBooleanValue("KEY_IS_DOZEMODE_DELAY_CONNECTION", this.service.service.getApplicationContext(), true);
        DebugLog.infoMessage("doze delay :" + isDelay);
        if (isDelay) {
            try {
                // The 3000 ms sleep blocks whichever thread runs this; an interrupt only cuts the
                // wait short and is printed.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Logger.debug("GCM IntentService", "[IntentService] DOZE MODE GCM Received :: [UPNSCallback] connectionLost:: UPNSService Reconnect");
    }
}
