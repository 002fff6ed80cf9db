/*
 * Processes one push payload handed over by the push intent service; because some paths create
 * Handlers, run should execute on a thread with a Looper. Empty payloads are only logged. A
 * payload containing DOZ_DUMMY reschedules alarms, restarts the connection and posts
 * DozeModeRunnable and PushRegistrationTask with this object, unless its sequence number is
 * already recorded for UPNS. Any other payload is dropped on a repeated FCM sequence number.
 * Otherwise it is recorded, parsed, decrypted per mps.enc and broadcast as
 * <package>.GCM_MESSAGE_ARRIVED, with a delayed ScreenWakeRunnable when screen lock is enabled.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import m.client.push.library.service.GCMIntentService;
import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmPayloadHandler implements Runnable {
    public final GCMIntentService service;
    public final String payload;
    public final String seqNo;

    public GcmPayloadHandler(GCMIntentService service, String payload, String seqNo) {
        this.service = service;
        this.payload  = payload;
        this.seqNo     = seqNo;
    }

    @Override
    public void run() {
        try {
            if ((TextUtils.isEmpty(payload))) {
                Logger.log("GCMIntentService","JsonString::: "+payload);
                return;
            }

            // A plain substring test on the raw text, so such a payload is never parsed or
            // broadcast.
            if (payload.contains("DOZ_DUMMY")) {
                if (PushConfig.hasUpnsSeqno(service.getApplicationContext(), seqNo)) {
                    DebugLog.infoMessage("UPNS is already received ");
                    return;
                }

                Logger.log("GCM IntentService", "[IntentService] DOZ_DUMMY received.");
                // One catch covers all four calls, so a failure skips the remaining ones, yet the
                // delayed tasks below are still posted.
                try {
                    GCMIntentService.scheduleAlarmClock(service.getApplicationContext());
                    service.scheduleExactAlarm();
                    UPNSJobService.getInstance().setScreenLock(true, service);
                    service.restartConnection();
                } catch (Exception e) { e.printStackTrace(); }

                // The doze task runs after 100 ms and the registration task after 5 000 ms, both
                // on the Looper of the calling thread.
                new Handler().postDelayed(new DozeModeRunnable(this), 100);
                new Handler().postDelayed(new PushRegistrationTask(this), 5 * 1000);
                return;
            }

            // The seqno is recorded right after this check and before parsing, so a repeat of it
            // is dropped even if this delivery fails to parse.
            if (PushConfig.hasFcmSeqno(service.getApplicationContext(), seqNo)) {
                Logger.log("fcm multi push", "============== multiple fcm message seqno [ "+ seqNo +"] exception =============");
                return;
            }

            // save recently FCM_SEQ_NO
            PushConfig.recordFcmSeqno(service.getApplicationContext(), seqNo);

            // Malformed JSON throws JSONException, caught at the end, so nothing is broadcast;
            // apsJO or mpsJO is null when its key is absent or not an object.
            JSONObject jo = new JSONObject(payload);
            JSONObject apsJO = jo.optJSONObject("aps");
            JSONObject mpsJO = jo.optJSONObject("mps");
            // mpsJO is null when the payload has no "mps" object; it is read through the
            // null-tolerant getJsonString, as below.
            PushConfig.getJsonString(mpsJO, "appid", "");
            String msgArrivedAction = service.getApplicationContext().getPackageName() + ".GCM_MESSAGE_ARRIVED";
            Intent broadcastIntent = new Intent(msgArrivedAction);

            // PBK and PVK pick the key source; any other enc value, empty included, leaves alert
            // and ext as received.
            String encryptMethod = PushConfig.getJsonString(mpsJO, "enc", "");
            String encAlert0 = "";
            String encExt0 = "";
            String encAlert1 = "";
            String encExt1 = "";
            String psid = "";
            String key = "";
            if (encryptMethod.equals("PBK")) {
                encAlert0 = PushConfig.getJsonString(apsJO, "alert", "");
                encExt0 = PushConfig.getJsonString(mpsJO, "ext", "");
                // FCM 은 payload 전체 암호화 하지 않음. alert, ext 필드만 암호화.
                try {
                    AesCipherUtil encrypter = AesCipherUtil.getInstance(
                            this.service.getApplicationContext());
                    key = encrypter.decrypt(
                            encrypter.encryptWithDefaultKey());
                    // A 16-character key is repeated to 32 characters; other lengths, or the empty
                    // string left when the calls above throw, go on unchanged.
                    if (key.length() == 16) {
                        key += key;
                    }
                } catch (Exception e) {
                    // the key stays as far as it was obtained
                }
                try {
                    byte[] alertBytes = CryptoHelper.decrypt(encAlert0, key);
                    String decryptedAlert = new String(alertBytes);
                    // aps is written back as a JSON string rather than a nested object; on any
                    // failure here, including a null apsJO, jo keeps the original aps.
                    apsJO.put("alert", decryptedAlert);
                    jo.put("aps", apsJO.toString());
                    DebugLog.warnMessage(decryptedAlert);
                } catch (Exception e) {
                    DebugLog.errorMessage("[IntentService] alert decrypt error");
                }

                try {
                    byte[] extBytes = CryptoHelper.decrypt(encExt0, key);
                    String decryptedExt = new String(extBytes);
                    // Handled like alert but independently, so one field can decrypt while the
                    // other stays encrypted.
                    mpsJO.put("ext", decryptedExt);
                    jo.put("mps", mpsJO.toString());
                    DebugLog.warnMessage(decryptedExt);
                } catch (Exception e) {
                    DebugLog.errorMessage("[IntentService] ext decrypt error");
                }
            }
            else if (encryptMethod.equals("PVK"))
            {
                encAlert1 = PushConfig.getJsonString(apsJO, "alert", "");
                encExt1 = PushConfig.getJsonString(mpsJO, "ext", "");
                // 개인정보암호화_시작
                psid = PushConfig.getConfigString(
                        "GCM_PSID",
                        this.service.getApplicationContext());
                try {
                    key = psid;
                    byte[] alertBytes =
                            CryptoHelper.decrypt(encAlert1, key);
                    String decryptedAlert = new String(alertBytes);
                    apsJO.put("alert", decryptedAlert);
                    jo.put("aps", apsJO.toString());
                    DebugLog.warnMessage(decryptedAlert);
                } catch (Exception e) {
                    DebugLog.errorMessage("[IntentService] alert decrypt error");
                }

                try {
                    key = psid;
                    byte[] extBytes =
                            CryptoHelper.decrypt(encExt1, key);
                    String decryptedExt = new String(extBytes);
                    mpsJO.put("ext", decryptedExt);
                    jo.put("mps", mpsJO.toString());
                    DebugLog.warnMessage(decryptedExt);
                } catch (Exception e) {
                    DebugLog.errorMessage("[IntentService] ext decrypt error");
                }
            }
            // JSON carries the possibly decrypted object, while the two ORIGINAL_PAYLOAD extras
            // keep the payload exactly as received.
            broadcastIntent.putExtra("JSON", jo.toString());
            broadcastIntent.putExtra("PSID", PushConfig.getConfigString("GCM_PSID",
                    this.service.getApplicationContext()));
            broadcastIntent.putExtra("ORIGINAL_PAYLOAD_STRING", payload);
            broadcastIntent.putExtra("ORIGINAL_PAYLOAD_BYTES", payload.getBytes());

            // Defaults to true when KEY_USE_SCREEN_LOCK is unset; the wake task fires 15 000 ms
            // later, whereas the broadcast below is sent without delay.
            if (PushConfig.getBooleanValue("KEY_USE_SCREEN_LOCK", service.getApplicationContext(), true)) {
                UPNSJobService.getInstance().setScreenLock(true, service.getApplicationContext());
                new Handler().postDelayed(new ScreenWakeRunnable(this), 15 * 1000);
            }
            PushConfig.sendLocalOrGlobal(service.getApplicationContext(), ".GCM_MESSAGE_ARRIVED", broadcastIntent);
        } catch (JSONException e) {
            // Only JSONException is caught; any other exception from the steps above propagates to
            // the caller of run.
            e.printStackTrace();
        }
    }

}
