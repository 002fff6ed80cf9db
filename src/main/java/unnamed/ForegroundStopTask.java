/*
 * Runnable that sends a stop action to the push connection service, using the context held by its
 * PushCallback.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import android.content.Intent;

import m.client.push.library.service.UPNSConnectService;
import m.client.push.library.service.UPNSJobService;

public class ForegroundStopTask implements Runnable {

  public final PushCallback owner;

    public ForegroundStopTask(PushCallback pushCallback) {
        owner = pushCallback;
    }

  @Override
  public void run() {
    // Sends the foreground-stop action to UPNSConnectService only when UPNSJobService.getInstance().isEnabled()
    // returns true.
    if (UPNSJobService.getInstance().isEnabled()) {
      final Intent i = new Intent(owner.context, UPNSConnectService.class);
      i.setAction(".ACTION_FOREGROUND_STOP");
      // ContextCompat picks startForegroundService or plain startService to suit the device's API
      // level, so the intent reaches the service either way.
      ContextCompat.startForegroundService(owner.context, i);
    }
  }
}
