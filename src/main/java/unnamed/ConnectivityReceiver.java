package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m.client.push.library.service.UPNSJobService;

public class ConnectivityReceiver extends BroadcastReceiver {
   public final UPNSJobService service;

   public ConnectivityReceiver(UPNSJobService service) {
      this.service = service;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      Logger.log(UPNSJobService.a(this.service), "[UPNSService] 네트워크 상태:" + UPNSJobService.f() + " :: 브로커 연결상태 :" + UPNSJobService.g);

      try {
         // f() is evaluated again here, so the logged state may differ. c always runs before b.
         if (UPNSJobService.f()) {
            UPNSJobService.c(this.service, context);
            UPNSJobService.b(this.service);
         } else if (UPNSJobService.g != null) {
            // Without a network the broker connection is dropped
            UPNSJobService.g = null;
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }
   }
}
