package unnamed;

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
    // Sends the foreground-stop action to UPNSConnectService only when UPNSJobService.c().d()
    // returns true.
    if (UPNSJobService.c().d()) {
      final Intent i = new Intent(PushCallback.getContext(owner), UPNSConnectService.class);
      i.setAction(".ACTION_FOREGROUND_STOP");
      Ee.a(PushCallback.getContext(owner), i);
    }
  }
}
