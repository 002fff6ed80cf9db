/*
 * Receives MQTT events for the push client. messageArrived decodes each payload as UTF-8 and sends
 * "#SYSMSG_" control strings to handleAction, which can trigger a reallocation or store a new
 * server address. For other payloads, unless the client app id is UPNC, the text is URL-decoded
 * and repeated SEQNO values and "$session_check" are dropped before handleMessage runs.
 * handleMessage rebroadcasts SENDMSG messages as an intent, refreshes the ping time and schedules
 * follow-up work on the main thread. lastPingTime and lastSeqNo are static, so every instance
 * shares them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.net.URLDecoder;

import m.client.push.library.PushHandler;
import m.client.push.library.service.UPNSJobService;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class PushCallback implements MqttCallback {
    public static final String TAG = "bX";
    /**
     * This is set at class load, refreshed by onPing and by each SENDMSG message, and read by the
     * delayed check in handleMessage.
     */
    public static long lastPingTime = System.currentTimeMillis();
    /**
     * Because it starts empty, the first non-empty SEQNO never counts as a repeat.
     */
    public static String lastSeqNo = "";
    public Context context;

    public PushCallback(Context context) {
        this.context = context;
    }


    /**
     * Refreshes the time that the delayed check in handleMessage compares against its 30000 ms
     * limit.
     */
    public void onPing() {

        Logger.info(TAG, "[UPNSCallback] pingResponse!");
        lastPingTime = System.currentTimeMillis();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Logger.info(TAG, "[UPNSCallback] deliveryComplete!");
    }

    @Override
    public void messageArrived(String topic, MqttMessage data) throws Exception {
        // The MQTT id is read before any decoding so the same id reaches handleMessage on every
        // path.
        String upnsMessageId = String.valueOf(data.getId());
        try {
            byte[] b = data.getPayload();
            String tmpStr = new String(b, "UTF-8");

            // This parse only serves indented logging. A non-JSON payload is logged raw and
            // processing continues.
            try {
                JSONObject jo = new JSONObject(tmpStr);
                DebugLog.debugMessage("[UPNSCallback] messageArrived with id: raw data: \n" + jo.toString(2));
            } catch (JSONException e) {
                DebugLog.debugMessage("[UPNSCallback] messageArrived with id: raw data: " + tmpStr);
            }

            // Control strings skip URL decoding and the SEQNO check entirely.
            if (!TextUtils.isEmpty(tmpStr) && tmpStr.startsWith("#SYSMSG_")) {
                handleAction(tmpStr);
            } else {
                try {

                    // For the UPNC app id the text is neither URL-decoded nor checked for repeats.
                    // If the config lookup or the decoding throws, the catch below takes over.
                    if (!"UPNC".equals(PushHandler.getInstance().getOrInitConfig(context).getAppId())) {
                        tmpStr = URLDecoder.decode(tmpStr, "UTF-8");
                        DebugLog.debugMessage("[UPNSCallback] messageArrived_2 decoded data: " + tmpStr);

                        try {
                            JSONObject jo = new JSONObject(tmpStr);
                            JSONObject     joBody = jo.optJSONObject("BODY");
                            // If BODY is missing, optJSONObject returns null and this call throws.
                            // The empty catch then lets the message continue without the repeat
                            // check.
                            String    upnsSeqNo = joBody.optString("SEQNO").trim();

                            // Skip a message whose sequence number repeats the previous one.
                            if (!TextUtils.isEmpty(upnsSeqNo) && !upnsSeqNo.equals("0") && lastSeqNo.equals(upnsSeqNo))
                                return;
                            // This is stored only after the repeat check passes. Example: after
                            // SEQNO "42", a second "42" returns early, while "0" or an empty value
                            // is never suppressed.
                            lastSeqNo = upnsSeqNo;
                        } catch (Exception e) {
                        }

                        if (tmpStr == null || tmpStr.equals("$session_check"))
                            return;
                    }

                    handleMessage(tmpStr, upnsMessageId, b);
                } catch (Exception e1) {
                    DebugLog.debugMessage("[UPNSCallback] messageArrived_2 decoded data: " + tmpStr);
                    if (tmpStr != null && !tmpStr.equals("$session_check"))
                        handleMessage(tmpStr, upnsMessageId, b);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "#SYSMSG_01" and "#SYSMSG_04" prefixes lead to action. Anything else is logged as
     * undefined.
     */
    public final void handleAction(String action) {
        if (TextUtils.isEmpty(action)) {
            Logger.warn(TAG, "action is null.");
            return;
        }
        if (action.startsWith("#SYSMSG_01")) {
            Logger.warn(TAG, "action: " + action);
            UPNSJobService.getInstance().actionReallocate(context);
        } else if (action.startsWith("#SYSMSG_04")) {
            // #SYSMSG_04|host|port|rollback
            try {
                String[] array_target_server = action.split("\\|");
                if (array_target_server != null && array_target_server.length > 3) {
                    String new_url = array_target_server[1];
                    String new_port = array_target_server[2];
                    String rollback_interval = array_target_server[3];

                    String target_prefix = "tcp://";
                    String concat_target = target_prefix + new_url + ":" + new_port;

                    PushConfig.putSecureString("UPNS_SERVER_URL", concat_target, context);
                    PushConfig.putSecureString("ROLLBACK_CON", rollback_interval, context);

                    // The job service is notified only after both values are stored, so it sees
                    // the new address.
                    UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_UPNS_URL", null);
                } else {
                    Logger.warn(TAG, "#SYSMSG PARAMS ERROR: " + action);
                }
            } catch (Exception e) {
                Logger.warn(TAG, "#SYSMSG PARAMS ERROR: " + e.getLocalizedMessage());
            }
        } else {
            Logger.warn(TAG, "Undefined action: " + action);
        }
    }

    /**
     * A missing HEADER, ACTION or BODY throws JSONException to the caller. Actions other than
     * SENDMSG skip straight to the self-stop step.
     */
    public final void handleMessage(String tmpStr, String pid, byte[] b) throws Exception {
        String action, psid;
        String ext, message;
        String seqno;
        JSONObject joBody, joHeader;
        JSONObject jo = new JSONObject(tmpStr);
        joHeader = jo.getJSONObject("HEADER");
        action = joHeader.getString("ACTION");
        joBody = jo.getJSONObject("BODY");



        if (TextUtils.equals(action, "SENDMSG")) {
            joBody.getString("APPID");

            psid = joBody.getString("PSID");
            seqno = joBody.optString("SEQNO");
            String UPNS_MESSAGE_ARRIVED;
            UPNS_MESSAGE_ARRIVED = context.getPackageName() + ".UPNS_MESSAGE_ARRIVED";
            PushConfig.putSecureString("UPNS_PSID", psid, context.getApplicationContext());
            Intent message_arrived = new Intent(UPNS_MESSAGE_ARRIVED);
            message_arrived.putExtra("PSID", psid);
            message_arrived.putExtra("UPNSMESSAGEID", pid);
            message_arrived.putExtra("ORIGINAL_PAYLOAD_STRING", tmpStr);
            message_arrived.putExtra("ORIGINAL_PAYLOAD_BYTES", b);

            // For UPNC, MESSAGE and EXT are decrypted with the PSID. On failure the original text
            // is kept. Either result is written back into the body so the JSON extras carry it.
            if ("UPNC".equals(PushHandler.getInstance().getOrInitConfig(context).getAppId())) {
                try {
                    message = new String(CryptoHelper.decrypt(joBody.getString("MESSAGE"), psid));
                    Logger.error("MQTT", "pushString: " + message);
                } catch (Exception e) {
                    message = joBody.getString("MESSAGE");
                    e.printStackTrace();
                }
                joBody.put("MESSAGE", message);

                try {
                    ext = new String(CryptoHelper.decrypt(joBody.getString("EXT"), psid));
                    Logger.error("MQTT", "ext: " + ext);
                } catch (Exception e) {
                    ext = joBody.getString("EXT");
                    e.printStackTrace();
                }
                joBody.put("EXT", ext);
            }

            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast also reach packages in the stopped
            // state.
            if (PushConfig.isReleaseAtLeast31()) {
                message_arrived.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            }

            message_arrived.putExtra("JSON", joBody.toString());
            message_arrived.putExtra("JSON_DECRYPT", PushConfig.unescapeJson(joBody.toString()));

            PushConfig.sendLocalOrGlobal(context, ".UPNS_MESSAGE_ARRIVED", message_arrived);
            Logger.info(TAG, "[UPNSCallback] sendBroadcast");

            // 메시지가 온 시점에 핑 수신 시간을 업데이트 해준다.
            lastPingTime = System.currentTimeMillis();

            UPNSJobService.getInstance().setScreenLock(false, context);
            UPNSJobService.getInstance().setScreenLock(true, context);

            PushConfig.recordUpnsSeqno(context, seqno);

            // This is true only when local receivers for this action exist and are non-empty. It
            // sets the delayed check below to 10000 ms, or 15000 ms otherwise.
            final boolean mIsAlreadyListeningLocalReceivers = (PushConfig.getLocalReceivers(".UPNS_MESSAGE_ARRIVED") == null) ? false : (PushConfig.getLocalReceivers(".UPNS_MESSAGE_ARRIVED").size() > 0) ? true : false;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    // If more than 30000 ms have passed since the last ping or message when this
                    // runs, reconnectIfNecessary is asked to restore the connection.
                    if (System.currentTimeMillis() - lastPingTime > 30000) {
                        Logger.info(TAG, "[UPNSCallback] messageArrived: test for sure upns server re-connection.\nif not connected, immediately re-connect to the server!");
                        UPNSJobService.getInstance().reconnectIfNecessary(context);
                    }
                }
            }, (mIsAlreadyListeningLocalReceivers) ? 10000 : 15000);
        }
        // This defaults to true, and any failure while reading the setting keeps that default.
        boolean isLibSelfStop = true;

        try {
            isLibSelfStop = PushConfig.getBooleanValue("KEY_IS_LIB_SELF_STOP", context, true);
        } catch (Exception e) {

        }

        if (isLibSelfStop) {


            // This is scheduled for every parsed message, not only SENDMSG. After 3000 ms,
            // ForegroundStopTask.run() is called directly on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {

                    new ForegroundStopTask(PushCallback.this).run();
                }
            }, 3000);
        }

    }


    @Override
    public void connectionLost(Throwable cause) {
        Logger.error(TAG, "[UPNSCallback] connectionLost:: 서버 연결 끊김 (1.클라이언트 네트웍이 끊겼을경우, 2.서버가 죽었을경우 ");
        if (UPNSJobService.getInstance().connectTask != null)
            Logger.info(TAG, "[UPNSCallback] connectionLost:: 테스크 상태: " + UPNSJobService.getInstance().connectTask.getStatus());


        // 연결 태스크가 실행 중이 아니면 다시 접속한다.
        if (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
            Logger.info(TAG, "[UPNSCallback] connectionLost:: UPNSService Reconnect");
            UPNSJobService.getInstance().reconnect(context);
        }
    }

}
