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
  
  /**
   * Runs after a connection succeeds. It marks the state as 1 and zeroes the disconnect time and
   * reconnect count, so later failures are tracked from zero.
   */
  public void run()
  {
    try
    {
      UPNSJobService.connectionManager.setConnectionState(UPNSJobService.clientId, 1);
      UPNSJobService.setFirstDisconnectTime(holder.service, 0L);
      UPNSJobService.setReconnectCount(holder.service, 0);
      Logger.log(UPNSJobService.getTag(holder.service), "[UPNSService] 접속 성공!! upns server url:" + serverUrl);
      Logger.log(UPNSJobService.getTag(holder.service),
          "[UPNSService] 접속 성공!! 접속아이디:" + UPNSJobService.clientId
          + " ::: 구독정보:" + UPNSJobService.clientId);
      Logger.log(UPNSJobService.getTag(holder.service),
          "[UPNSService] 접속 성공!! Keep alive time:" + (int) PushConfig.getMqttKeepaliveInterval(UPNSJobService.getService()));
      Logger.log(UPNSJobService.getTag(holder.service),
          "[UPNSService] 접속 성공!! Keep alive wait secs:" + (int) PushConfig.getMqttWaitSecs(UPNSJobService.getService()));
      // Clears the rollback flag and resets both retry intervals to the RetryConstants values. An
      // exception stops the remaining steps, and the earlier ones stay applied.
      PushConfig.putSecureString("ROLLBACK_CON", "N", UPNSJobService.getService());
      PushConfig.putIntValue("retryInterval", RetryConstants.retryInterval, UPNSJobService.getService());
      PushConfig.putIntValue("retryReallocateInterval", RetryConstants.retryReallocateInterval, UPNSJobService.getService());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
