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
      Logger.log(this.service.tag, "[UPNSService] 네트워크 상태:" + UPNSJobService.isNetworkAvailable() + " :: 브로커 연결상태 :" + UPNSJobService.mqttClient);

      try {
         // isNetworkAvailable() is evaluated again here, so the logged state may differ. startService always runs before subscribe.
         if (UPNSJobService.isNetworkAvailable()) {
            this.service.startService(context);
            this.service.subscribe();
         } else if (UPNSJobService.mqttClient != null) {
            // Without a network the broker connection is dropped
            UPNSJobService.mqttClient = null;
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }
   }
}
