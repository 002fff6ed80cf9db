/*
 * Runs after a connection succeeds. It marks the client's connection state as 1, clears the
 * first-disconnect time and the reconnect counter, and logs the server URL, client id and MQTT
 * keep-alive settings. It then stores ROLLBACK_CON as "N" and resets both retry intervals in
 * preferences from RetryConstants.
 */
package unnamed;

import m.client.push.library.service.UPNSJobService;

public class UpnsConnectRunnable
  implements Runnable
{
  public final ConnectTask holder;
  public final String serverUrl;
  
  public UpnsConnectRunnable(ConnectTask connectTask, String url)
  {
    holder = connectTask;
    serverUrl = url;
  }
  
  public void run()
  {
    try
    {
      UPNSJobService.connectionManager.setConnectionState(UPNSJobService.clientId, 1);
      // Zeroing these restarts the service's disconnect timing and reconnect counting for the next
      // failure.
      holder.service.firstDisconnectTime = 0L;
      holder.service.reconnectCount = 0;
      Logger.log(holder.service.tag, "[UPNSService] 접속 성공!! upns server url:" + serverUrl);
      Logger.log(holder.service.tag,
          "[UPNSService] 접속 성공!! 접속아이디:" + UPNSJobService.clientId
          + " ::: 구독정보:" + UPNSJobService.clientId);
      Logger.log(holder.service.tag,
          "[UPNSService] 접속 성공!! Keep alive time:" + (int) PushConfig.getMqttKeepaliveInterval(UPNSJobService.getContext()));
      Logger.log(holder.service.tag,
          "[UPNSService] 접속 성공!! Keep alive wait secs:" + (int) PushConfig.getMqttWaitSecs(UPNSJobService.getContext()));
      PushConfig.putSecureString("ROLLBACK_CON", "N", UPNSJobService.getContext());
      PushConfig.putIntValue("retryInterval", RetryConstants.retryInterval, UPNSJobService.getContext());
      PushConfig.putIntValue("retryReallocateInterval", RetryConstants.retryReallocateInterval, UPNSJobService.getContext());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
