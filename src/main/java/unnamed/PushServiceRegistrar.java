/*
 * Turns push-service requests into calls to startTask, each passing the Context, one payload
 * object and an integer task code; startTask decides what each code does. Most methods forward
 * their argument unchanged. checkOnService, registerService and unregisterService first read
 * stored settings through PushConfig, either to choose whether and which task to start or to build
 * the payload. Only the code tells apart requests with the same payload type, and some codes are
 * passed by more than one method, e.g. 3 by both unregisterService and registerUser.
 */
package unnamed;

import android.content.Context;

import m.client.push.library.PushHandler;
import m.client.push.library.service.UPNSJobService;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONObject;

/**
 * 각 푸시 요청을 작업 코드와 함께 startTask로 넘긴다.
 */
public abstract class PushServiceRegistrar extends PushServerClient {
	/** TAG */
	public static final String TAG = "uY";

	/**
	 * Starts task 0 only when no re-registration date is stored ("0") or the stored number is
	 * below the value DateHelper returns for -callInterval. For example, a stored 100 against a
	 * check value of 102 starts the task, and a stored 102 does not. Both values go through
	 * Integer.parseInt, so a non-numeric stored value throws NumberFormatException before the
	 * comparison.
	 */
	public void checkOnService(Context context, PushInfo info)
	{
		int callInterval = PushConfig.getIntValue("2", context, 2);
		String lastReRegistDate =PushConfig.getStringValue("0",context,"0");

		DateHelper dateHelper = new DateHelper();
		int localDate = Integer.parseInt(lastReRegistDate);
		int chkDate = Integer.parseInt(dateHelper.getDate(callInterval*-1,""));
		if("0".equals(lastReRegistDate) || localDate < chkDate  ) {
			startTask(context, info, 0);
			Logger.log(TAG, "[checkOnService] CHECK_ON_PUSHSERVICE 79");
		}
	}

	public void sendStatusRequest(Context context, PushData pushData)
	{
		startTask(context, pushData, 7);
	}

	public void sendDeviceInfo(Context context, MessageRequest msg)
	{
		startTask(context, msg, 8);
	}

	public void sendTokenRequest(Context context, String token)
	{
		startTask(context, token, 10);
	}

	public void sendJsonRequest(Context context, JSONObject json)
	{
		startTask(context, json, 14);
	}

	public void sendServiceCheck(Context context, PushInfo info)
	{	
		startTask(context, info, 4);
	}

	public void sendTopicRequest(Context context, PushData pushData)
	{
		startTask(context, pushData, 6);
	}

	public void sendTokenDelete(Context context, String token)
	{
		startTask(context, token, 11);
	}

	public void sendJsonDelete(Context context, JSONObject json)
	{
		startTask(context, json, 15);
	}

	public void sendHeartbeat(Context context)
	{
		// This request has no payload, so startTask receives null; sendDeviceSync does the same
		// with code 9.
		startTask(context, null, 16);
	}

	/**
	 * Chooses the task by the stored UPNS_PSID. If it is empty, registration starts with code 1.
	 * If it differs from info's PSID, it is copied into info's push token and code 2 is used. If
	 * it is equal, it is also copied and code 1 is used again.
	 */
	public void registerService(Context context, PushInfo info)
	{
		String upnsPsid = PushConfig.getConfigString("UPNS_PSID", context);
		if(upnsPsid.equals("")){
			startTask(context, info, 1);
			Logger.log(TAG, "[registService] REGISTER_PUSHSERVICE 1");
		}
		else if(!upnsPsid.equals(info.getPushPsid())){
			info.setPushToken(upnsPsid);
			info.setPushPsid(info.getPushPsid());
			startTask(context, info, 2);
			Logger.log(TAG, "[registService] UPDATE_PUSHSERVICE 2");
		}else{
			int callInterval = PushConfig.getIntValue("1", context, 1);
			String lastReRegistDate =PushConfig.getStringValue("0",context,"0");

			DateHelper dateHelper = new DateHelper();
			Integer.parseInt(lastReRegistDate);
			// chkDate is only logged here; unlike in checkOnService, the date does not change
			// which task runs.
			int chkDate = Integer.parseInt(dateHelper.getDate(callInterval*-1,""));
			Logger.log(TAG, "[registService] localUpdateDate:"+lastReRegistDate+", chkDate:" + chkDate);

			info.setPushToken(upnsPsid);
			info.setPushPsid(info.getPushPsid());

			startTask(context, info, 1);
			Logger.log(TAG, "[registService] REGISTER_PUSHSERVICE 6");
		}
	}

	public void sendDeviceSync(Context context)
	{
		startTask(context, null, 9);
	}

	public void sendServiceUpdate(Context context, PushInfo info)
	{	
		startTask(context, info, 13);
	}

	/**
	 * Builds the request from stored settings, not from caller data, and CUID falls back to GUEST.
	 * An MqttException from UPNSJobService.closeClient() is printed and swallowed after startTask has
	 * already run.
	 */
	public void unregisterService(Context context)
	{	
		PushInfo push = new PushInfo();

		// The push type field is filled from the config's app id, and the user type from the
		// stored CUID.
		push.setRegId(PushConfig.getResolvedPackageName(context));
		push.setDeviceId(PushConfig.getConfigString("DEVICE_ID", context));
		push .setPushType(PushHandler.getInstance()
				.getOrInitConfig(context)
				.getAppId());

		push.setUserType(PushConfig.getStringValue("CUID", context, "GUEST"));
		push.setPushPsid(PushConfig.getConfigString("UPNS_PSID", context));

		startTask(context, push, 3);
		Logger.log(TAG, "[unRegistService]");

		try {
			UPNSJobService.closeClient();
		} catch (MqttException e) {
			e.printStackTrace();
		}
	}

	public void removeService(Context context, PushInfo info)
	{	
		startTask(context, info, 5);
	}

	public void registerUser(Context context, PushInfo info)
	{
		startTask(context, info, 3);
	}

	public void unregisterUser(Context context, PushInfo info)
	{
		startTask(context, info, 4);
	}

	public void registerGroup(Context context, String group)
	{
		startTask(context, group, 5);
	}

	public void unregisterGroup(Context context, String group)
	{
		startTask(context, group, 6);
	}

	public void sendMessage(Context context, MessageRequest msg)
	{
		startTask(context, msg, 7);
	}

	public void sendReceiveConfirm(Context context, PushData pushData)
	{
		startTask(context, pushData, 8);
	}

	public void sendReadConfirm(Context context, PushData pushData)
	{
		startTask(context, pushData, 9);
	}

	public void sendAppAlive(Context context, JSONObject appAliveInfo)
	{
		startTask(context, appAliveInfo, 11);
	}

	public void initBadgeNo(Context context, JSONObject badgeInfo)
	{
		startTask(context, badgeInfo, 12);
	}

	public void checkRegistered(Context context, PushInfo info)
	{
		startTask(context, info, 15);
	}
}
