/*
 * Sends the device's push registration, configuration and acknowledgement requests to a receiver
 * server over HTTP. Most operations first get an auth key from requestAuthKey or
 * requestAuthKeyForUser, which cache it in PushConfig secure storage, then post a parameter map
 * with HttpRequester and read the JSON HEADER and BODY with Gson. Each returns a Map whose
 * RESULT_CODE is "200" when the server answers "0000", the server's own code on rejection, or
 * "300", "400" or "600" on local failure; fetchServerConfig instead returns null before
 * registration is complete. Successful replies rewrite shared PushConfig values such as the PSIDs,
 * CUID and UPNS_SERVER_URL, and may start, reconnect or stop the connection through PushHandler
 * and UPNSJobService.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import m.client.push.library.PushHandler;
import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply onResult. Every operation builds its own result map from defaults of
 * "200"/"SUCCESS" and overwrites them on failure, so a map that still says "200" means no step
 * replaced the code.
 */
public abstract class PushServerClient {
   /**
    * Tag passed to the Logger calls in this class.
    */
   public static final String logTag;
   /**
    * Static, so it is shared by every instance: it holds the last task that startTask created with
    * type 13, and it is overwritten by each later type-13 start.
    */
   public static AsyncTask<Void, Void, Void> sharedTask;
   public static int pendingCount;
   /**
    * Shared pool that startTask uses on API 11 and above, so tasks from all instances run
    * concurrently instead of on the single serial AsyncTask executor.
    */
   public static Executor executor;
   /**
    * Last task started through startTask or assigned through setTask on this instance.
    */
   public AsyncTask<Void, Void, Void> task;
   /**
    * Attempt count for registerService, and the fallback count for registerServiceAndUser when the
    * configured retry count is not a number.
    */
   public final int retryLimit;
   /**
    * Base of the first back-off sleep; the retry loops add 0 to 999 ms of random jitter to it
    * before doubling.
    */
   public final int retryDelayMs;
   /**
    * Upper bound for the doubling back-off, applied only in registerServiceAndUser.
    */
   public final int maxBackoffMs;
   /**
    * Source of the jitter that keeps devices from retrying at the same moment.
    */
   public final Random random;
   /**
    * Overwritten by every operation that asks for a key and then read when that operation builds
    * its AUTHKEY parameter. Where a failed key request is only logged, the previous value is sent
    * instead, and on a fresh instance that value is the empty string.
    */
   public String authKey;
   /**
    * Operation codes 0 to 16 passed as the type to startTask. startTask itself only compares
    * against the literal 13, which equals typeRegisterServiceAndUser.
    */
   public final int typeNone;
   public final int typeRegisterService;
   public final int typeDeleteService;
   public final int typeRegisterUser;
   public final int typeUnregisterUser;
   public final int typeRegisterUsergroupUser;
   public final int typeDeleteUsergroupUser;
   public final int typeRegisterMessage;
   public final int typeRegisterSentAck;
   public final int typeRegisterSendResult;
   public final int typeFetchServerConfig;
   public final int typeSendAppAlive;
   public final int typeInitBadgeCount;
   public final int typeRegisterServiceAndUser;
   public final int typeReAllocateUpns;
   public final int typeGetService;
   public final int typeSentAckRetry;

   static {
      logTag = "gY";
      // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor only adds threads beyond the
      // core size when the queue rejects work, which never happens here. At most 5 tasks therefore
      // run at once, and later ones wait in the queue.
      ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 50, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
      // Lets even the 5 core threads end after 60 idle seconds, so the pool holds no threads while
      // nothing is queued.
      threadPool.allowCoreThreadTimeOut(true);
      executor = threadPool;
   }

   /**
    * Only fixed values are set here: two registration attempts, a 2000 ms base delay, a 120000 ms
    * back-off cap, and the type codes.
    */
   public PushServerClient() {
      this.retryLimit = 2;
      this.retryDelayMs = 2000;
      // Example of the cap in registerServiceAndUser: a 2500 ms first delay doubles to 5000,
      // 10000, 20000, 40000 and 80000, then 160000, which is clamped to 120000 and stays there.
      this.maxBackoffMs = 120000;
      this.random = new Random();
      this.authKey = "";
      this.typeNone = 0;
      this.typeRegisterService = 1;
      this.typeDeleteService = 2;
      this.typeRegisterUser = 3;
      this.typeUnregisterUser = 4;
      this.typeRegisterUsergroupUser = 5;
      this.typeDeleteUsergroupUser = 6;
      this.typeRegisterMessage = 7;
      this.typeRegisterSentAck = 8;
      this.typeRegisterSendResult = 9;
      this.typeFetchServerConfig = 10;
      this.typeSendAppAlive = 11;
      this.typeInitBadgeCount = 12;
      this.typeRegisterServiceAndUser = 13;
      this.typeReAllocateUpns = 14;
      this.typeGetService = 15;
      this.typeSentAckRetry = 16;
   }

   /**
    * Stores the task on the given client and hands the same reference back, so a caller can assign
    * and use it in one expression.
    */
   public static AsyncTask setTask(PushServerClient registrar, AsyncTask newTask) {
      registrar.task = newTask;
      return newTask;
   }

   /**
    * Each static call* forwarder below only invokes the matching instance operation on the given
    * client and returns its result map unchanged, including the null that fetchServerConfig can
    * return.
    */
   public static Map callFetchServerConfig(PushServerClient registrar, Context context) {
      return registrar.fetchServerConfig(context);
   }

   public static Map callGetService(PushServerClient registrar, Context context, Object data) {
      return registrar.getService(context, data);
   }

   public static Map callReAllocateUpns(PushServerClient registrar, Context context) {
      return registrar.reAllocateUpns(context);
   }

   public static Map callRegisterService(PushServerClient registrar, Context context, Object data) {
      return registrar.registerService(context, data);
   }

   public static Map callRegisterMessage(PushServerClient registrar, Context context, Object data) {
      return registrar.registerMessage(context, data);
   }

   public static Map callRegisterUsergroupUser(PushServerClient registrar, Context context, Object data) {
      return registrar.registerUsergroupUser(context, data);
   }

   public static Map callDeleteUsergroupUser(PushServerClient registrar, Context context, Object data) {
      return registrar.deleteUsergroupUser(context, data);
   }

   public static Map callInitBadgeCount(PushServerClient registrar, Context context, Object data) {
      return registrar.initBadgeCount(context, data);
   }

   public static Map callSendAppAlive(PushServerClient registrar, Context context, Object data) {
      return registrar.sendAppAlive(context, data);
   }

   public static Map callDeleteService(PushServerClient registrar, Context context, Object data) {
      return registrar.deleteService(context, data);
   }

   public static Map callRegisterServiceAndUser(PushServerClient registrar, Context context, Object data) {
      return registrar.registerServiceAndUser(context, data);
   }

   public static Map callRegisterUser(PushServerClient registrar, Context context, Object data) {
      return registrar.registerUser(context, data);
   }

   public static Map callUnregisterUser(PushServerClient registrar, Context context, Object data) {
      return registrar.unregisterUser(context, data);
   }

   public static Map callRegisterSentAck(PushServerClient registrar, Context context, Object data) {
      return registrar.registerSentAck(context, data);
   }

   public static Map callRegisterSendResult(PushServerClient registrar, Context context, Object data) {
      return registrar.registerSendResult(context, data);
   }

   // Returns the cached auth key or asks the receiver server for a new one.
   public final String requestAuthKey(Context context, String cuid, String psid, String serverUrl, String apiType) throws Exception {
      // The endpoint name is appended directly, so serverUrl must already end with a path
      // separator. A null serverUrl yields the literal text "null" followed by the endpoint name.
      String url = serverUrl + "asking_authorization.ctl";
      // An empty PSID forces the CUID to "TMP0GUEST" whatever was passed. Otherwise a null or
      // blank CUID becomes "GUEST", and any other CUID is sent as given.
      if(TextUtils.isEmpty(psid)) {
         cuid = "TMP0GUEST";
      } else if(cuid == null || cuid.trim().equals("")) {
         cuid = "GUEST";
      }

      String requestCuid = TextUtils.isEmpty(cuid) ? "GUEST" : cuid;
      Map<String, String> params = new HashMap<>();
      params.put("CUID", requestCuid);
      params.put("PSID", psid);
      params.put("APP_ID", PushConfig.getResolvedPackageName(context));
      String authKeyName;
      // Only the exact text "GCM" selects the GCM cache slot; any other value, including "UPNC" or
      // "", shares the UPNS slot. apiType must not be null, because equals is called on it.
      if(apiType.equals("GCM")) {
         authKeyName = "GCM_AUTHKEY";
      } else {
         authKeyName = "UPNS_AUTHKEY";
      }
      String cachedKey = PushConfig.getSecureString(context, authKeyName, "");

      try {
         // A non-empty cached key is returned at once and the server is not contacted. The request
         // parameters built above are then discarded.
         if(cachedKey != null && !cachedKey.equals("")) {
            return cachedKey;
         }

         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         // The reply must hold a HEADER object and a BODY array with at least one object. If any
         // part is missing, Gson or the cast throws, and control reaches the catch below.
         JsonObject root = new JsonParser().parse(response).getAsJsonObject();
         JsonObject header = root.getAsJsonObject("HEADER");
         JsonObject body = root.getAsJsonArray("BODY").get(0).getAsJsonObject();
         // Any code other than exactly "0000" clears the cache and throws with RESULT_BODY
         // rendered as JSON text; a string body therefore keeps its quotes.
         if(!header.get("RESULT_CODE").getAsString().equals("0000")) {
            PushConfig.cacheSecureValue(context, authKeyName, "");
            throw new Exception(header.get("RESULT_BODY").toString());
         }
         // The key is cached as received, while the trimmed form is what this call returns.
         PushConfig.cacheSecureValue(context, authKeyName, body.get("AUTHKEY").getAsString());
         return body.get("AUTHKEY").getAsString().trim();
      } catch (Exception e) {
         PushConfig.cacheSecureValue(context, authKeyName, "");
         throw new Exception(e.getMessage());
      }
   }

   public final Map<String, String> fetchServerConfig(Context context) {
      // Read before the registration check, but only used if that check passes.
      String url = PushConfig.getConfigString("RECEIVER_SERVER_URL", context) + "rcv_comm_configuration.ctl";
      String apiType = PushConfig.getConfigString("API_TYPE", context);
      // Before registration is complete for the configured API type, the method returns null
      // without any network call, so callers must handle null here, unlike the other operations.
      if(!PushConfig.isRegistrationComplete(context, apiType)) {
         return null;
      }

      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String savedCuid = PushConfig.getConfigString("CUID", context);
      // An empty stored CUID is replaced by "GUEST" before the key request. requestAuthKey still
      // rewrites it to "TMP0GUEST" when the PSID slot is empty.
      String cuid = TextUtils.isEmpty(savedCuid) ? "GUEST" : savedCuid;

      // A failed key request is only printed, and the config request still goes out with whatever
      // authKey held before.
      try {
         // The PSID used for the key depends on apiType. A null apiType throws inside this try and
         // is only printed.
         this.authKey = requestAuthKey(context, cuid, PushConfig.getConfigString(apiType.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context),
               PushConfig.getConfigString("RECEIVER_SERVER_URL", context), apiType);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // An empty API type is reported to the server as "UPNS".
      String pnsId = TextUtils.isEmpty(apiType) ? "UPNS" : apiType;
      Map<String, String> params = new HashMap<>();
      params.put("AUTHKEY", this.authKey);
      params.put("PNSID", pnsId);
      // The PSID parameter always comes from the UPNS slot, whatever the API type is.
      params.put("PSID", PushConfig.getConfigString("UPNS_PSID", context));
      params.put("DEVICE_ID", PushConfig.getDeviceId(context));
      params.put("APP_ID", PushConfig.getResolvedPackageName(context));

      String message;
      try {
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         // Fills RESULT_CODE first ("200" for "0000"). The else branch below may then overwrite it
         // with the server's trimmed code.
         parseResultCode(response, result);
         JsonObject root = new JsonParser().parse(response).getAsJsonObject();
         JsonObject header = root.getAsJsonObject("HEADER");
         // For this endpoint BODY is an object, not the array that other endpoints return.
         JsonObject body = root.getAsJsonObject("BODY");
         if(header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // RECONNECT_PERIOD, KEEPALIVE_PERIOD and SERVICE_STOP are required. If one is missing,
            // get returns null, the call throws, and the result becomes "600".
            long reconnectPeriod = body.get("RECONNECT_PERIOD").getAsLong();
            long keepAlivePeriod = body.get("KEEPALIVE_PERIOD").getAsLong();
            // Any keep-alive period of 3 or more is clamped to 3. For example, a server value of
            // 10 becomes 3, and a value of 2 stays 2.
            if(keepAlivePeriod >= 3L) {
               keepAlivePeriod = 3L;
            }
            String serviceStop = body.get("SERVICE_STOP").getAsString();
            if(body.has("VERSION")) {
               versionName = body.get("VERSION").getAsString();
            }
            String ip;
            if(body.has("CONNECT_IP")) {
               ip = body.get("CONNECT_IP").getAsString();
            } else {
               ip = null;
            }
            // CONNECT_IP and CONNECT_PORT are optional. UPNS_SERVER_URL is only replaced when both
            // are present, and the log line may show "null" for either.
            String port = body.has("CONNECT_PORT") ? body.get("CONNECT_PORT").getAsString() : null;
            Logger.info("UPNS IP", "tcp://" + ip + ":" + port);
            if(ip != null && port != null) {
               PushConfig.putSecureString("UPNS_SERVER_URL", "tcp://" + ip + ":" + port, context);
            }

            // Worked numbers: a keep-alive of 3 gives 180, and 180 is not above 60000, so 180 is
            // stored. A reconnect period of 5 is stored as 5 × 60 × 1000 = 300000.
            long mqttKeepaliveInterval = keepAlivePeriod * 60L;
            long currentMqttKeepaliveInterval = PushConfig.getMqttKeepaliveInterval(context);
            PushConfig.setLastConnectionInterval(reconnectPeriod * 60L * 1000L, context);
            long interval = 60000L;
            if(mqttKeepaliveInterval <= 60000L) {
               interval = mqttKeepaliveInterval;
            }
            PushConfig.setMqttKeepaliveInterval(interval, context);

            boolean reconnected;
            // Only a change in the stored keep-alive interval triggers a reconnect, and the
            // reconnect is skipped while a connect task is RUNNING. reconnected is set to true in
            // either case, which also suppresses the first-configuration reconnect below.
            if(interval != currentMqttKeepaliveInterval) {
               if(UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                  Logger.debug(logTag, "########## 이곳이 실행됨 다시 Reconnect");
                  UPNSJobService.getInstance().reconnect(context);
               }
               reconnected = true;
            } else {
               reconnected = false;
            }

            PushConfig.putSecureString("VERSION", versionName, context);
            // Only "Y" sets UPNS_STOP and closes the client, and the close is skipped while a
            // connect task is running. Any other value, including null, clears the flag.
            if(TextUtils.equals(serviceStop, "Y")) {
               PushConfig.putBooleanValue("UPNS_STOP", true, context);
               if(UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                  Logger.debug(logTag, "########## 이곳이 실행됨 다시 STOP");
                  UPNSJobService.closeClient();
               }
            } else {
               PushConfig.putBooleanValue("UPNS_STOP", false, context);
            }

            // First configuration after start: connect if nothing triggered a reconnect yet.
            if(!reconnected && !PushConfig.getBooleanSafe("UPNS_CONFIG", context) && (UPNSJobService.getInstance().connectTask == null
                  || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING)) {
               Logger.debug(logTag, "########## 이곳이 실행됨 다시 Reconnect");
               UPNSJobService.getInstance().reconnect(context);
            }
            // Set after every successful reply, so the first-configuration branch above can fire
            // at most once per stored flag.
            PushConfig.putBooleanValue("UPNS_CONFIG", true, context);
         } else {
            // On a server rejection, the trimmed server code and the RESULT_BODY JSON text replace
            // the defaults. The stored settings are left untouched.
            result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString().trim());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
         }

         Logger.debug(logTag, "########## get server config!");
         return result;
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> getService(Context context, Object data) {
      PushInfo info = (PushInfo) data;
      // The value from getPushDate() serves as the server base URL here, instead of the configured
      // RECEIVER_SERVER_URL.
      String url = info.getPushDate() + "rcv_get_service.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      // ISREGISTER starts as "Y" and keeps that value for a server "Y". The server answers "C" and
      // anything else change it below.
      result.put("ISREGISTER", "Y");

      String message;
      try {
         // A key failure ends the call with "400" before the endpoint is contacted.
         this.authKey = requestAuthKey(context, info.getUserType(), info.getPushPsid(), info.getPushDate(), info.getPushType());
      } catch (Exception e) {
         result.put("RESULT_CODE", "400");
         message = "인증키 오류: " + e.getMessage();
         result.put("RESULT_MSG", message);
         return result;
      }

      Map<String, String> params = new HashMap<>();
      params.put("AUTHKEY", this.authKey);
      params.put("PSID", info.getPushPsid());
      params.put("APP_ID", info.getRegId());
      params.put("CUID", info.getUserType());
      params.put("DEVICE_ID", info.getDeviceId());
      params.put("DEVICE_TYPE", info.getOsType());
      params.put("PNSID", info.getPushType());
      params.put("PHONENUM", info.getServiceType());

      // The device model and OS level come from Build. If any of these puts throws, all three fall
      // back to "UNKNOWN", and APNS_MODE is then not sent.
      try {
         params.put("DEVICE_MD", Build.MODEL);
         params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
         params.put("APP_VER", PushConfig.getAppVersionName(context));
         params.put("APNS_MODE", "UNKNOWN");
      } catch (Exception e) {
         params.put("DEVICE_MD", "UNKNOWN");
         params.put("OS_VER", "UNKNOWN");
         params.put("APP_VER", "UNKNOWN");
      }

      try {
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         parseResultCode(response, result);
         JsonObject root = new JsonParser().parse(response).getAsJsonObject();
         JsonObject header = root.getAsJsonObject("HEADER");
         JsonArray body = root.getAsJsonArray("BODY");
         DateHelper dateHelper = new DateHelper();
         if(header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
            // Only the first BODY element is read, and it must contain ISREGISTERED, or the call
            // ends with "600".
            JsonObject item = body.get(0).getAsJsonObject();
            // For "Y", the PSID to keep is the one in the request, or else the stored slot for the
            // push type. It is written back together with the first eight characters of the
            // current date-time under key "0".
            if(item.get("ISREGISTERED").getAsString().equals("Y")) {
               String psid = info.getPushPsid();
               if(TextUtils.isEmpty(psid)) {
                  psid = PushConfig.getConfigString("UPNS_PSID", context);
                  if(info.getPushType().equals("GCM")) {
                     psid = PushConfig.getConfigString("GCM_PSID", context);
                  }
               }

               if(info.getPushType().equals("GCM")) {
                  PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
                  PushConfig.putSecureString("GCM_PSID", psid, context);
               } else {
                  PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
                  PushConfig.putSecureString("UPNS_PSID", psid, context);
               }
            } else {
               String registered;
               // "C" stores the same values as "Y" but reports "C".
               if(item.get("ISREGISTERED").getAsString().equals("C")) {
                  String psid = info.getPushPsid();
                  if(TextUtils.isEmpty(psid)) {
                     psid = PushConfig.getConfigString("UPNS_PSID", context);
                     if(info.getPushType().equals("GCM")) {
                        psid = PushConfig.getConfigString("GCM_PSID", context);
                     }
                  }

                  if(info.getPushType().equals("GCM")) {
                     PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
                     PushConfig.putSecureString("GCM_PSID", psid, context);
                  } else {
                     PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
                     PushConfig.putSecureString("UPNS_PSID", psid, context);
                  }
                  registered = "C";
               } else {
                  if(info.getPushType().equals("GCM")) {
                     PushConfig.putSecureString("0", "0", context);
                     PushConfig.putSecureString("GCM_PSID", "", context);
                  } else {
                     PushConfig.putSecureString("0", "0", context);
                     PushConfig.putSecureString("UPNS_PSID", "", context);
                  }
                  registered = "N";
               }
               result.put("ISREGISTER", registered);
            }
         } else {
            // Unlike fetchServerConfig, this path stores the server code untrimmed.
            result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
         }

         return result;
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public void startTask(Context context, Object data, int type) {
      try {
         // A new task is created on every call, so earlier tasks of this instance keep running and
         // only the task field moves on.
         this.task = new RegisterTask(this, type, context, data);
         // Type 13 also publishes the task in the static sharedTask, where any instance can reach
         // it.
         if(type == 13) {
            sharedTask = this.task;
         }

         // From API 11 the task goes to the shared pool; older devices use AsyncTask's default
         // execute.
         if(Build.VERSION.SDK_INT >= 11) {
            this.task.executeOnExecutor(executor, new Void[0]);
         } else {
            this.task.execute(new Void[0]);
         }
      } catch (Exception e) {
         // A failure to create or start the task is only logged, and the caller gets no result
         // through onResult.
         DebugLog.exceptionInfo(e);
      }
   }

   // Copies the header result code into the map, translating "0000" to "200".
   public final void parseResultCode(String response, Map<String, String> result) {
      // Throws when the response is not JSON or lacks HEADER or RESULT_CODE. Callers rely on that
      // to reach their own catch blocks.
      JsonObject header = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("HEADER");
      String resultCode = header.get("RESULT_CODE").getAsString().trim();
      result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString().trim());
      // For example, " 0000 " is trimmed and stored as "200", while "E100" is stored unchanged.
      if(resultCode.equals("0000")) {
         result.put("RESULT_CODE", "200");
      }
   }

   /**
    * Implemented by subclasses to receive an operation's result map. No method shown here calls it
    * directly.
    */
   public abstract void onResult(Map<String, String> result);

   /**
    * Same protocol and cache slot as requestAuthKey, so a key cached by either method is returned
    * by the other.
    */
   public final String requestAuthKeyForUser(Context context, String cuid, String psid, String serverUrl, String apiType) throws Exception {
      String url = serverUrl + "asking_authorization.ctl";
      // Unlike requestAuthKey, an empty PSID prefixes the real CUID: "user1" becomes "TMP0user1",
      // and a null CUID becomes "TMP0null" through string concatenation.
      if(TextUtils.isEmpty(psid)) {
         cuid = "TMP0" + cuid;
      } else if(cuid == null || cuid.trim().equals("")) {
         cuid = "GUEST";
      }

      String requestCuid = TextUtils.isEmpty(cuid) ? "GUEST" : cuid;
      Map<String, String> params = new HashMap<>();
      params.put("CUID", requestCuid);
      params.put("PSID", psid);
      params.put("APP_ID", PushConfig.getResolvedPackageName(context));
      String authKeyName;
      if(apiType.equals("GCM")) {
         authKeyName = "GCM_AUTHKEY";
      } else {
         authKeyName = "UPNS_AUTHKEY";
      }
      String cachedKey = PushConfig.getSecureString(context, authKeyName, "");

      try {
         if(cachedKey != null && !cachedKey.equals("")) {
            return cachedKey;
         }

         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         JsonObject root = new JsonParser().parse(response).getAsJsonObject();
         JsonObject header = root.getAsJsonObject("HEADER");
         JsonObject body = root.getAsJsonArray("BODY").get(0).getAsJsonObject();
         if(!header.get("RESULT_CODE").getAsString().equals("0000")) {
            PushConfig.cacheSecureValue(context, authKeyName, "");
            throw new Exception(header.get("RESULT_BODY").toString());
         }
         PushConfig.cacheSecureValue(context, authKeyName, body.get("AUTHKEY").getAsString());
         return body.get("AUTHKEY").getAsString().trim();
      } catch (Exception e) {
         PushConfig.cacheSecureValue(context, authKeyName, "");
         throw new Exception(e.getMessage());
      }
   }

   public final Map<String, String> reAllocateUpns(Context context) {
      // Builds the request for a new UPNS server assignment from stored configuration alone; the
      // caller passes no data.
      String url = PushConfig.getConfigString("RECEIVER_SERVER_URL", context) + "reAllocateUpns.ctl";
      String apiType = PushConfig.getConfigString("API_TYPE", context);
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String savedCuid = PushConfig.getConfigString("CUID", context);
      String cuid = TextUtils.isEmpty(savedCuid) ? "GUEST" : savedCuid;
      // Here the defaulted pnsId drives both the PSID slot and the key request, so an empty API
      // type is treated as UPNS throughout.
      String pnsId = TextUtils.isEmpty(apiType) ? "UPNS" : apiType;

      try {
         this.authKey = requestAuthKey(context, cuid, PushConfig.getConfigString(pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context),
               PushConfig.getConfigString("RECEIVER_SERVER_URL", context), pnsId);
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "400");
         result.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
      }

      Map<String, String> params = new HashMap<>();
      params.put("AUTHKEY", this.authKey);
      params.put("APP_ID", PushConfig.getResolvedPackageName(context));
      params.put("DEVICE_ID", PushConfig.getDeviceId(context));
      params.put("PNSID", pnsId);
      // UPNSIP and PORT default to empty and are filled from the currently stored server URL
      // below.
      params.put("UPNSIP", "");
      params.put("PORT", "");

      try {
         String serverUrl = PushConfig.getConfigString("UPNS_SERVER_URL", context);
         if(!TextUtils.isEmpty(serverUrl)) {
            String[] parts = serverUrl.replaceAll("tcp://", "").replaceAll("tcp//", "").split(":");
            params.put("UPNSIP", parts[0]);
            if(parts.length > 1) {
               params.put("PORT", parts[1]);
            }
         }
      } catch (Exception e) {
         // Any error while splitting the URL resets both values to empty, and the request still
         // goes out.
         Logger.error(logTag, e.getMessage());
         params.put("UPNSIP", "");
         params.put("PORT", "");
      }

      try {
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         parseResultCode(response, result);
         JsonObject root = new JsonParser().parse(response).getAsJsonObject();
         JsonObject header = root.getAsJsonObject("HEADER");
         // BODY is an object for this endpoint, and UPNSIP and PORT in it are both optional.
         JsonObject body = root.getAsJsonObject("BODY");
         if(header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
            String port = null;
            String ip;
            if(body.has("UPNSIP")) {
               ip = body.get("UPNSIP").getAsString();
            } else {
               ip = null;
            }
            if(body.has("PORT")) {
               port = body.get("PORT").getAsString();
            }

            Logger.info("UPNS IP", "tcp://" + ip + ":" + port);
            // The stored URL is replaced only when both values are non-empty. An empty string is
            // skipped here, unlike the null-only check in fetchServerConfig.
            if(!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
               PushConfig.putSecureString("UPNS_SERVER_URL", "tcp://" + ip + ":" + port, context);
            }
         } else {
            result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString().trim());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
         }
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         result.put("RESULT_MSG", "서버 재할당 요청 오류");
      }

      return result;
   }

   public final Map<String, String> initBadgeCount(Context context, Object data) {
      // data must be an org.json JSONObject. A missing PNSID gives "" and a missing BADGENO gives
      // "0". A JSONException leaves badgeNo as "" and keeps any PNSID already read.
      JSONObject request = (JSONObject) data;
      String deviceId = PushConfig.getDeviceId(context);
      String pnsId = "";
      String badgeNo;
      try {
         pnsId = request.has("PNSID") ? request.getString("PNSID") : "";
         badgeNo = request.has("BADGENO") ? request.getString("BADGENO") : "0";
      } catch (JSONException e) {
         e.printStackTrace();
         badgeNo = "";
      }

      // Defaults to "", so with no stored server URL the endpoint name alone is used as the URL.
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, "");
      // Only "GCM" selects the GCM PSID slot; an empty pnsId reads the UPNS slot and the UPNS key
      // cache.
      String psid = PushConfig.getConfigString(pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);
      String cuid = PushConfig.getConfigString("CUID", context);
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");

      String message;
      try {
         this.authKey = requestAuthKey(context, cuid, psid, serverUrl, pnsId);
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
         result.put("RESULT_MSG", message);
         return result;
      }

      try {
         String url = serverUrl + "rcv_init_badgeNo.ctl";
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("DEVICE_ID", deviceId);
         params.put("PNSID", pnsId);
         params.put("APP_ID", PushConfig.getResolvedPackageName(context));
         params.put("BADGENO", badgeNo);
         params.put("PSID", psid);
         params.put("CUID", cuid);
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         // Only RESULT_CODE is taken from the reply, and RESULT_MSG stays "SUCCESS" even when the
         // server rejects the call.
         parseResultCode(response, result);
         Logger.debug(logTag, "###badge count 초기화 : " + response);
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> registerSendResult(Context context, Object data) {
      PushData pushData = (PushData) data;
      // The stored receiver URL wins, and pushData.getServerUrl() is only the default. No auth key
      // is requested for this endpoint.
      String url = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, pushData.getServerUrl()) + "rcv_register_send_result.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      Map<String, String> params = new HashMap<>();
      params.put("SEQNO", pushData.getSeqNo());
      params.put("CUID", pushData.getCuid());
      params.put("APP_ID", pushData.getAppId());
      params.put("PSID", pushData.getPsid());
      params.put("PNSID", pushData.getPnsId());
      params.put("SENDDATE", pushData.getSendDate());
      params.put("SENDERCODE", pushData.getSenderCode());
      params.put("MESSAGEUNIQUEKEY", pushData.getMessageUniqueKey());
      params.put("STATUS_KIND", pushData.getStatusKind());
      params.put("DB_IN", pushData.getDbIn());
      // The device ID is read from PushConfig, not from the push data.
      params.put("DEVICE_ID", PushConfig.getDeviceId(context));
      params.put("BADGENO", pushData.getBadgeNo());
      params.put("KEY_PUSH_KEY", pushData.getPushKey());

      String message;
      try {
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         // Only the header code is read. A server rejection changes RESULT_CODE but leaves
         // RESULT_MSG as "SUCCESS".
         parseResultCode(requester.sendRequest(url, params, context), result);
         return result;
      } catch (IOException e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = "읽음 확인 오류 발생";
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> registerUsergroupUser(Context context, Object data) {
      // data must be the group sequence as a String; any other type throws ClassCastException to
      // the caller.
      String groupSeq = (String) data;
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, "");
      String url = serverUrl + "rcv_register_usergroup_user.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String apiType = PushConfig.getConfigString("API_TYPE", context);
      // This equals call runs outside any try block, so if getConfigString returns null for
      // API_TYPE the exception reaches the caller.
      String psid = PushConfig.getConfigString(apiType.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);
      String cuid = PushConfig.getConfigString("CUID", context);

      String message;
      try {
         // A key failure returns "400" without contacting the group endpoint.
         this.authKey = requestAuthKey(context, cuid, psid, serverUrl, apiType);
      } catch (Exception e) {
         result.put("RESULT_CODE", "400");
         message = "인증키 요청 오류: " + e.getMessage();
         result.put("RESULT_MSG", message);
         return result;
      }

      try {
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("CUID", cuid);
         params.put("PSID", psid);
         params.put("GROUPSEQ", groupSeq);
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         parseResultCode(requester.sendRequest(url, params, context), result);
         return result;
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = "그룹 등록 오류가 발생";
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> registerService(Context context, Object data) {
      PushInfo info = (PushInfo) data;
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      Logger.info(logTag, "registering device (regId = " + info.getPushPsid() + ")");
      // The stored receiver URL wins, and getPushDate() is only the default.
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, info.getPushDate());
      String url = serverUrl + "rcv_register_service.ctl";
      String userType = info.getUserType();
      // The request's user type is used only when both it and the PSID are non-empty. In every
      // other case the CUID is "GUEST".
      String cuid = !TextUtils.isEmpty(userType) && !TextUtils.isEmpty(info.getPushPsid()) ? userType : "GUEST";

      try {
         // The key is fetched before the shortcut below, so the shortcut can still return it under
         // AUTHKEY.
         this.authKey = requestAuthKey(context, cuid, info.getPushPsid(), serverUrl, info.getPushType());
      } catch (Exception e) {
         result.put("RESULT_CODE", "400");
         result.put("RESULT_MSG", "인증키 오류: " + e.getMessage());
         return result;
      }

      // A non-GCM device that already has a PSID only needs the push service to be started.
      if(!info.getPushType().equals("GCM") && info.getPushPsid() != null && !info.getPushPsid().equals("")) {
         result.put("RESULT_CODE", "200");
         result.put("RESULT_MSG", "SUCCESS");
         result.put("AUTHKEY", this.authKey);
         // This early return skips the cache clearing at the end of the method, so the key fetched
         // above stays cached.
         PushHandler.getInstance().startPushService(context);
         return result;
      }

      Map<String, String> params = new HashMap<>();
      params.put("AUTHKEY", this.authKey);
      params.put("APP_ID", info.getRegId());
      params.put("CUID", cuid);
      params.put("DEVICE_ID", info.getDeviceId());
      params.put("DEVICE_TYPE", info.getOsType());
      params.put("PNSID", info.getPushType());
      params.put("PSID", info.getPushPsid());
      params.put("PHONENUM", info.getServiceType());
      params.put("CNAME", info.getMemberType());

      try {
         params.put("DEVICE_MD", Build.MODEL);
         params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
         params.put("APP_VER", PushConfig.getAppVersionName(context));
      } catch (Exception e) {
         params.put("DEVICE_MD", "UNKNOWN");
         params.put("OS_VER", "UNKNOWN");
         params.put("APP_VER", "UNKNOWN");
      }

      // Worked numbers: nextInt(1000) yields 0 to 999, so the first sleep is 2000 to 2999 ms, for
      // example 2400. With retryLimit 2, at most one sleep happens before the second and last
      // attempt.
      long delay = random.nextInt(1000) + retryDelayMs;
      // The loop ends by break on success, on server rejection, on the last failed attempt, or on
      // interruption.
      for(int attempt = 1; attempt <= retryLimit; attempt++) {
         Exception error;
         try {
            Logger.debug(logTag, "Attempt #" + attempt + " to register");
            HttpRequester requester = new HttpRequester();
            requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
            String response = requester.sendRequest(url, params, context);
            Logger.debug(logTag, "#### 푸쉬서비스 등록 요청 응답값:" + response);
            parseResultCode(response, result);
            JsonObject root = new JsonParser().parse(response).getAsJsonObject();
            JsonObject header = root.getAsJsonObject("HEADER");
            JsonArray body = root.getAsJsonArray("BODY");
            // A server rejection is not retried. The untrimmed server code and the RESULT_BODY
            // text replace the defaults.
            if(!header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
               result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString());
               result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
               break;
            }

            // BODY[0] must contain AUTHKEY and PSID. If either is missing, an exception is thrown
            // and counts as a failed attempt, so it is retried.
            JsonObject item = body.get(0).getAsJsonObject();
            String newAuthKey = item.get("AUTHKEY").getAsString();
            String psid = item.get("PSID").getAsString();
            DateHelper dateHelper = new DateHelper();
            // For GCM the PSID from the request is stored. For UPNS or UPNC the PSID from the
            // response is stored instead.
            if(info.getPushType().equals("GCM")) {
               PushConfig.putSecureString("GCM_PSID", info.getPushPsid(), context);
               PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
            } else if(PushConfig.isUpnsOrUpnc(info.getPushType())) {
               // The old PSID is read before it is overwritten, so a change can be detected below.
               String previousPsid = PushConfig.getStringValue("UPNS_PSID", context.getApplicationContext(), null);
               PushConfig.putSecureString("UPNS_PSID", psid, context.getApplicationContext());
               String dateTime = dateHelper.getDateTime();
               PushConfig.putSecureString("0", dateTime.substring(0, 8), context);
               String ip = item.has("UPNSIP") ? item.get("UPNSIP").getAsString() : null;
               String port = item.has("PORT") ? item.get("PORT").getAsString() : null;
               String preIp = item.has("PRE_UPNSIP") ? item.get("PRE_UPNSIP").getAsString() : null;
               String prePort = item.has("PRE_PORT") ? item.get("PRE_PORT").getAsString() : null;
               Logger.info("UPNS IP", "upnServerUrl tcp://" + ip + ":" + port);
               Logger.info("UPNS IP", "preUpnServerUrl tcp://" + preIp + ":" + prePort);
               if(ip != null && port != null) {
                  String host = ip.replaceAll("tcp://", "").replaceAll("tcp//", "");
                  // The previous URL must be read before the write on the next lines, or every
                  // comparison below would see the new value.
                  String previousServerUrl = PushConfig.getStringValue("UPNS_SERVER_URL", context, null);
                  String upnsServerUrl = "tcp://" + host + ":" + port;
                  PushConfig.putSecureString("UPNS_SERVER_URL", upnsServerUrl, context);
                  String preUpnsServerUrl = "tcp://" + preIp + ":" + prePort;
                  // Without a previous URL the push service is started fresh. Otherwise one cause
                  // is chosen in priority order: a changed PSID, then a changed URL, then
                  // RECONNECT_IF_NECESSARY. If both the PSID and the URL changed, the cause is
                  // CHANGED_PSID.
                  if(TextUtils.isEmpty(previousServerUrl)) {
                     Logger.error("UPNS IP", "#### call startPushService");
                     PushHandler.getInstance().startPushService(context);
                  } else {
                     UPNSJobService service;
                     String cause;
                     if(!TextUtils.isEmpty(previousPsid) && !previousPsid.equals(psid)) {
                        Logger.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                        service = UPNSJobService.getInstance();
                        cause = "CHANGED_PSID";
                     } else if(!previousServerUrl.equals(upnsServerUrl)) {
                        Logger.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                        service = UPNSJobService.getInstance();
                        cause = "CHANGED_UPNS_URL";
                     } else {
                        Logger.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                        service = UPNSJobService.getInstance();
                        cause = "RECONNECT_IF_NECESSARY";
                     }
                     service.onConfigChanged(context, cause, preUpnsServerUrl);
                  }
               }
            }

            // After any successful registration the stored CUID is reset to "GUEST", whichever
            // push type was registered.
            PushConfig.putSecureString("CUID", "GUEST", context.getApplicationContext());
            result.put("RESULT_CODE", "200");
            result.put("RESULT_MSG", "SUCCESS");
            // The key returned is the one in the registration reply, not the one used for the
            // request.
            result.put("AUTHKEY", newAuthKey);
            break;
         } catch (Exception e) {
            // Any exception, parsing and storage errors included, counts as one failed attempt.
            error = e;
         }

         // The last failed attempt ends the loop without sleeping and reports "600" with that
         // exception's message.
         if(attempt == retryLimit) {
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "푸시 등록 오류가 발생: " + error.getMessage());
            break;
         }

         try {
            Thread.sleep(delay);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "푸시 등록 오류가 발생");
            break;
         }
         delay *= 2L;
      }

      // Runs after the loop whatever the outcome, success included, so the next key request for
      // this push type asks the server again.
      PushConfig.cacheSecureValue(context, info.getPushType().equals("GCM") ? "GCM_AUTHKEY" : "UPNS_AUTHKEY", "");
      return result;
   }

   public final Map<String, String> registerUser(Context context, Object data) {
      PushInfo info = (PushInfo) data;
      String psid = info.getPushPsid();
      // An empty request PSID falls back to the stored slot: the GCM slot for "GCM", the UPNS slot
      // otherwise.
      if(TextUtils.isEmpty(psid)) {
         psid = PushConfig.getConfigString("UPNS_PSID", context.getApplicationContext());
         if(info.getPushType().equals("GCM")) {
            psid = PushConfig.getConfigString("GCM_PSID", context.getApplicationContext());
         }
      }

      // The stored receiver URL wins, and getPushDate() is only the default.
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, info.getPushDate());
      String url = serverUrl + "rcv_register_user.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");

      try {
         // A key failure is only printed, and the request still goes out with the previous
         // authKey.
         this.authKey = requestAuthKey(context, info.getUserType(), psid, serverUrl, info.getPushType());
      } catch (Exception e) {
         e.printStackTrace();
      }

      Map<String, String> params = new HashMap<>();
      params.put("AUTHKEY", this.authKey);
      params.put("PSID", psid);
      params.put("APP_ID", info.getRegId());
      params.put("DEVICE_ID", info.getDeviceId());
      params.put("DEVICE_TYPE", info.getOsType());
      params.put("PNSID", info.getPushType());
      params.put("PHONENUM", info.getServiceType());

      // CNAME and CUID are URL-encoded as UTF-8. If encoding throws, for example on a null member
      // type, both raw values are sent instead.
      try {
         params.put("CNAME", URLEncoder.encode(info.getMemberType(), "utf-8"));
         params.put("CUID", URLEncoder.encode(info.getUserType(), "utf-8"));
      } catch (Exception e) {
         params.put("CNAME", info.getMemberType());
         params.put("CUID", info.getUserType());
      }

      try {
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         parseResultCode(response, result);
         Logger.debug(logTag, "#### 사용자 등록:" + response);
         JsonObject header = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("HEADER");
         // On "0000", the CUID is stored unless the configured user ID is "ALL" and the push type
         // is GCM. Key "0" then receives the first eight characters of the current date-time.
         if(header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
            DateHelper dateHelper = new DateHelper();
            if(PushHandler.getInstance().getOrInitConfig(context).getUserId().equals("ALL")) {
               if(!info.getPushType().equals("GCM")) {
                  PushConfig.putSecureString("CUID", info.getUserType(), context);
               }
            } else {
               PushConfig.putSecureString("CUID", info.getUserType(), context);
            }
            PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
            PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
         } else {
            // On rejection, the untrimmed server code and message are reported, and key "0" is
            // reset to "0".
            result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
            PushConfig.putSecureString("0", "0", context);
            PushConfig.putSecureString("0", "0", context);
         }
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         result.put("RESULT_MSG", e.getMessage());
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         result.put("RESULT_MSG", e.getMessage());
      }

      return result;
   }

   public final Map<String, String> registerServiceAndUser(Context context, Object data) {
      PushInfo info = (PushInfo) data;
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, info.getPushDate());
      // The stored receiver URL wins, and getPushDate() is only the default.
      String url = serverUrl + "new_rcv_register_service_and_user.ctl";
      long delay = random.nextInt(1000) + retryDelayMs;
      int maxAttempts;
      try {
         // "auto" allows up to Integer.MAX_VALUE attempts, a numeric text gives that count, and
         // null or non-numeric text throws NumberFormatException and falls back to 2. A count of 0
         // or less skips the loop and returns the untouched "200"/"SUCCESS" without any request.
         maxAttempts = "auto".equals(RetryConstants.retryRegistCount) ? Integer.MAX_VALUE : Integer.parseInt(RetryConstants.retryRegistCount);
      } catch (NumberFormatException e) {
         Logger.debug(logTag, "retry-regist-count check!!");
         maxAttempts = retryLimit;
      }

      int attempt = 1;
      while(attempt <= maxAttempts) {
         try {
            Logger.debug(logTag, "Attempt registerServiceAndUser#" + attempt + " to register");
            // The key is requested inside the loop, so key failures are retried as well. The
            // ForUser variant turns an empty PSID into "TMP0" plus the user type.
            this.authKey = requestAuthKeyForUser(context, info.getUserType(), info.getPushPsid(), serverUrl, info.getPushType());
            Map<String, String> params = new HashMap<>();
            params.put("AUTHKEY", this.authKey);
            params.put("APP_ID", info.getRegId());
            params.put("DEVICE_ID", info.getDeviceId());
            params.put("DEVICE_TYPE", info.getOsType());
            params.put("PNSID", info.getPushType());
            params.put("PSID", info.getPushPsid());
            params.put("PHONENUM", info.getServiceType());

            try {
               params.put("CNAME", URLEncoder.encode(info.getMemberType(), "utf-8"));
               params.put("CUID", URLEncoder.encode(info.getUserType(), "utf-8"));
            } catch (Exception e) {
               params.put("CNAME", info.getMemberType());
               params.put("CUID", info.getUserType());
            }

            HttpRequester requester = new HttpRequester();
            requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
            String response = requester.sendRequest(url, params, context);
            parseResultCode(response, result);
            Logger.debug(logTag, "#### regServiceAndUser: 푸쉬서비스 등록 and 사용자 등록 요청 응답값:" + response);
            JsonObject root = new JsonParser().parse(response).getAsJsonObject();
            JsonObject header = root.getAsJsonObject("HEADER");
            JsonArray body = root.getAsJsonArray("BODY");
            // A server rejection returns at once without retry, with the untrimmed code and the
            // RESULT_BODY text.
            if(!header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
               Logger.debug(logTag, "#### regServiceAndUser: 등록 실패 등록아이디:" + info.getUserType());
               result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString());
               result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
               return result;
            }

            // BODY[0] must contain AUTHKEY and PSID; a missing field throws and is retried by the
            // generic catch.
            JsonObject item = body.get(0).getAsJsonObject();
            String newAuthKey = item.get("AUTHKEY").getAsString();
            String psid = item.get("PSID").getAsString();
            DateHelper dateHelper = new DateHelper();
            if(info.getPushType().equals("GCM")) {
               PushConfig.putSecureString("GCM_PSID", info.getPushPsid(), context);
               PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
            } else if(PushConfig.isUpnsOrUpnc(info.getPushType())) {
               // The old PSID is read before it is overwritten, so a change can be detected below.
               String previousPsid = PushConfig.getStringValue("UPNS_PSID", context.getApplicationContext(), null);
               PushConfig.putSecureString("UPNS_PSID", psid, context.getApplicationContext());
               PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
               String ip = item.has("UPNSIP") ? item.get("UPNSIP").getAsString() : null;
               String port = item.has("PORT") ? item.get("PORT").getAsString() : null;
               String preIp = item.has("PRE_UPNSIP") ? item.get("PRE_UPNSIP").getAsString() : null;
               String prePort = item.has("PRE_PORT") ? item.get("PRE_PORT").getAsString() : null;
               Logger.info("UPNS IP", "upnServerUrl tcp://" + ip + ":" + port);
               if(ip != null && port != null) {
                  // Read before the new URL is written, so the comparisons below see the old
                  // address.
                  String previousServerUrl = PushConfig.getStringValue("UPNS_SERVER_URL", context, null);
                  String host = ip.replaceAll("tcp://", "");
                  String upnsServerUrl = "tcp://" + host.replaceAll("tcp//", "") + ":" + port;
                  PushConfig.putSecureString("UPNS_SERVER_URL", upnsServerUrl, context);
                  String preUpnsServerUrl = "tcp://" + preIp + ":" + prePort;
                  // Without a previous URL the push service is started fresh. Otherwise a changed
                  // PSID takes priority, then an unchanged URL, then a changed URL.
                  if(TextUtils.isEmpty(previousServerUrl)) {
                     Logger.error("UPNS IP", "#### call startPushService");
                     PushHandler.getInstance().startPushService(context);
                  } else if(!TextUtils.isEmpty(previousPsid) && !previousPsid.equals(psid)) {
                     Logger.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                     UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_PSID", preUpnsServerUrl);
                  } else if(previousServerUrl.equals(upnsServerUrl)) {
                     Logger.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                     // When neither the PSID nor the URL changed, the reconnect check is posted to
                     // the main looper with a 100 ms delay instead of being called on this thread.
                     new Handler(Looper.getMainLooper()).postDelayed(new ReconnectIfNecessaryRunnable(this, context, preUpnsServerUrl), 100L);
                  } else {
                     Logger.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                     UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_UPNS_URL", preUpnsServerUrl);
                  }
               }
            }

            // The same rule as in registerUser: with a configured user ID of "ALL", the CUID is
            // stored only for push types other than GCM.
            if(PushHandler.getInstance().getOrInitConfig(context).getUserId().equals("ALL")) {
               if(!info.getPushType().equals("GCM")) {
                  PushConfig.putSecureString("CUID", info.getUserType(), context.getApplicationContext());
               }
            } else {
               PushConfig.putSecureString("CUID", info.getUserType(), context.getApplicationContext());
            }
            Logger.debug(logTag, "#### regServiceAndUser: 정상등록 등록아이디:" + info.getUserType());
            result.put("RESULT_CODE", "200");
            result.put("RESULT_MSG", "SUCCESS");
            // AUTHKEY is added only when the reply carried a non-empty key.
            if(!TextUtils.isEmpty(newAuthKey)) {
               result.put("AUTHKEY", newAuthKey);
            }
            return result;
         } catch (IllegalArgumentException e) {
            // Not retried.
            e.printStackTrace();
            // NumberFormatException extends IllegalArgumentException, so a number-format failure
            // inside the loop also ends it at once with "600".
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "사용자 등록 내부 오류 발생: " + e.getMessage());
            break;
         } catch (Exception e) {
            e.printStackTrace();
            // When the final attempt fails, the loop ends without sleeping.
            if(attempt == maxAttempts) {
               result.put("RESULT_CODE", "600");
               result.put("RESULT_MSG", "사용자 등록 내부 오류 발생: " + e.getMessage());
               break;
            }

            try {
               Thread.sleep(delay);
            } catch (InterruptedException e1) {
               Thread.currentThread().interrupt();
               result.put("RESULT_CODE", "600");
               result.put("RESULT_MSG", "사용자 등록 내부 오류 발생");
               break;
            }
            // The sleep doubles after each failure and stops at maxBackoffMs. For example, 2500
            // grows to 5000, then 10000, and 160000 is clamped to 120000.
            delay *= 2L;
            if(delay >= maxBackoffMs) {
               delay = maxBackoffMs;
            }
            // attempt grows only on this retry path; every other path returns or breaks, which
            // keeps attempt from passing Integer.MAX_VALUE.
            attempt++;
         }
      }

      // Reached after a break, or directly when maxAttempts is below 1.
      return result;
   }

   public final Map<String, String> sendAppAlive(Context context, Object data) {
      // data must be an org.json JSONObject. A missing or unreadable PNSID becomes "", which
      // selects the UPNS PSID slot and the UPNS key cache.
      JSONObject request = (JSONObject) data;
      String deviceId = PushConfig.getDeviceId(context);
      String pnsId;
      try {
         if(request.has("PNSID")) {
            pnsId = request.getString("PNSID");
         } else {
            pnsId = "";
         }
      } catch (JSONException e) {
         e.printStackTrace();
         pnsId = "";
      }

      // Defaults to "", so with no stored server URL the endpoint name alone is used.
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, "");
      String cuid = PushConfig.getConfigString("CUID", context);
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String psid = PushConfig.getConfigString(pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);

      String message;
      try {
         this.authKey = requestAuthKey(context, cuid, psid, serverUrl, pnsId);
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
         result.put("RESULT_MSG", message);
         return result;
      }

      try {
         String url = serverUrl + "rcv_appAlive.ctl";
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("APP_ID", PushConfig.getResolvedPackageName(context));
         params.put("PSID", psid);
         params.put("CUID", cuid);
         params.put("DEVICE_ID", deviceId);
         params.put("PNSID", pnsId);
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         // Only RESULT_CODE is taken from the reply, and RESULT_MSG stays "SUCCESS" even when the
         // server rejects the call.
         parseResultCode(response, result);
         Logger.debug(logTag, "### appalive result : " + response);
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> registerMessage(Context context, Object data) {
      MessageRequest request = (MessageRequest) data;
      // The base URL comes from the request itself, not from the stored configuration.
      String url = request.getServerUrl() + "rcv_register_message.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String psid = request.getPsid();
      // The resolved PSID only feeds the key request. The PSID parameter below carries
      // request.getPsid() exactly as supplied.
      if(TextUtils.isEmpty(psid)) {
         psid = PushConfig.getConfigString("UPNS_PSID", context);
         if(request.getPnsId().equals("GCM")) {
            psid = PushConfig.getConfigString("GCM_PSID", context);
         }
      }

      try {
         // The key request shares this try block, and its failures arrive as plain Exception, so
         // they end in "600" rather than "400".
         this.authKey = requestAuthKey(context, request.getCuid(), psid, request.getServerUrl(), request.getPnsId());
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("CUID", request.getCuid());
         params.put("PSID", request.getPsid());
         params.put("APP_ID", request.getAppId());
         // MESSAGE is URL-encoded as UTF-8; a null message throws, which also ends in "600".
         params.put("MESSAGE", URLEncoder.encode(request.getMessage(), "UTF-8"));
         params.put("SOUNDFILE", request.getSoundFile());
         params.put("BADGENO", request.getBadgeNo());
         params.put("PRIORITY", request.getPriority());
         params.put("RESERVEDATE", request.getReserveDate());
         params.put("TYPE", request.getType());
         params.put("EXT", request.getExt());
         params.put("SENDERCODE", request.getSenderCode());
         params.put("ISPUBLICPUSH", request.getIsPublicPush());
         params.put("SERVICECODE", request.getServiceCode());
         params.put("DB_IN", "Y");
         params.put("TARGET", "CUID");
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         // The reply is parsed with org.json first. optString gives "" when BODY is missing and
         // the JSON text of an array or object otherwise, and a non-JSON reply throws before
         // parseResultCode runs.
         result.put("RESULT_BODY", new JSONObject(response).optString("BODY"));
         parseResultCode(response, result);
         return result;
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         result.put("RESULT_MSG", e.getMessage());
         return result;
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         result.put("RESULT_MSG", e.getMessage());
         return result;
      }
   }

   public final Map<String, String> registerSentAck(Context context, Object data) {
      PushData pushData = (PushData) data;
      // The stored receiver URL wins, and pushData.getServerUrl() is only the default. No auth key
      // is sent for this endpoint.
      String url = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, pushData.getServerUrl()) + "rcv_register_sent_ack.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      Map<String, String> params = new HashMap<>();
      params.put("SEQNO", pushData.getSeqNo());
      params.put("CUID", pushData.getCuid());
      params.put("APP_ID", pushData.getAppId());
      params.put("PSID", pushData.getPsid());
      params.put("PNSID", pushData.getPnsId());
      params.put("SENDDATE", pushData.getSendDate());
      params.put("SENDERCODE", pushData.getSenderCode());
      params.put("STATUS_KIND", pushData.getStatusKind());
      params.put("DB_IN", pushData.getDbIn());
      params.put("DEVICE_ID", PushConfig.getDeviceId(context));

      String message;
      try {
         // No timeout is set on this requester, so the HttpRequester default applies.
         String response = new HttpRequester().sendRequest(url, params, context);
         // Only the header code is read. A server rejection changes RESULT_CODE but leaves
         // RESULT_MSG as "SUCCESS".
         parseResultCode(response, result);
         Logger.debug(logTag, "###수신확인 응답: " + response);
         return result;
      } catch (IOException e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = "수신 확인 오류 발생";
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> deleteUsergroupUser(Context context, Object data) {
      // data must be the group sequence as a String; the parameters match registerUsergroupUser,
      // and only the endpoint differs.
      String groupSeq = (String) data;
      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, "");
      String url = serverUrl + "rcv_delete_usergroup_user.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      String apiType = PushConfig.getConfigString("API_TYPE", context);
      // This equals call runs outside any try block, so if getConfigString returns null for
      // API_TYPE the exception reaches the caller.
      String psid = PushConfig.getConfigString(apiType.equals("GCM") ? "GCM_PSID" : "UPNS_PSID", context);
      String cuid = PushConfig.getConfigString("CUID", context);

      String message;
      try {
         // A key failure returns "400" without contacting the endpoint.
         this.authKey = requestAuthKey(context, cuid, psid, serverUrl, apiType);
      } catch (Exception e) {
         result.put("RESULT_CODE", "400");
         message = "인증키 요청 오류: " + e.getMessage();
         result.put("RESULT_MSG", message);
         return result;
      }

      try {
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("CUID", cuid);
         params.put("PSID", psid);
         params.put("GROUPSEQ", groupSeq);
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         parseResultCode(requester.sendRequest(url, params, context), result);
         return result;
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = "사용자 그룹 해제 오류 발생";
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> deleteService(Context context, Object data) {
      PushInfo info = (PushInfo) data;
      String psid = info.getPushPsid();
      // An empty request PSID falls back to the stored slot for the push type.
      if(TextUtils.isEmpty(psid)) {
         psid = PushConfig.getConfigString("UPNS_PSID", context);
         if(info.getPushType().equals("GCM")) {
            psid = PushConfig.getConfigString("GCM_PSID", context);
         }
      }

      String serverUrl = PushConfig.getStringValue("RECEIVER_SERVER_URL", context, info.getPushDate());
      String url = serverUrl + "rcv_delete_service.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");
      // When no PSID is known anywhere, the method returns "200"/"SUCCESS" at once, without a key
      // request or a server call.
      if(TextUtils.isEmpty(psid)) {
         return result;
      }

      String message;
      try {
         this.authKey = requestAuthKey(context, info.getUserType(), psid, serverUrl, info.getPushType());
      } catch (Exception e) {
         result.put("RESULT_CODE", "400");
         message = "인증키 요청 오류: " + e.getMessage();
         result.put("RESULT_MSG", message);
         return result;
      }

      try {
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("PSID", psid);
         params.put("APP_ID", info.getRegId());
         params.put("CUID", info.getUserType());
         params.put("DEVICE_ID", info.getDeviceId());
         // DEVICE_TYPE is always "A" here, whatever OS type the request carries.
         params.put("DEVICE_TYPE", "A");
         params.put("PNSID", info.getPushType());
         params.put("PHONENUM", info.getServiceType());
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         parseResultCode(response, result);
         JsonObject header = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("HEADER");
         if(header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
            // The CUID is cleared only when no other push type is still registered.
            if(info.getPushType().equals("GCM")) {
               PushConfig.putSecureString("0", "0", context);
               PushConfig.putSecureString("GCM_PSID", "", context);
               // For example, deleting GCM while UPNS_PSID is still set returns early here and
               // keeps the stored CUID.
               if(!PushConfig.getConfigString("UPNS_PSID", context).equals("")) {
                  return result;
               }
            } else {
               PushConfig.putSecureString("0", "0", context);
               PushConfig.putSecureString("UPNS_PSID", "", context);
               if(!PushConfig.getConfigString("GCM_PSID", context).equals("")) {
                  return result;
               }
            }
            // Reached only when both PSID slots are now empty.
            PushConfig.putSecureString("CUID", "", context);
         } else {
            // On rejection, the untrimmed server code and message are reported, and the stored
            // values are left untouched.
            result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
         }

         return result;
      } catch (IOException e) {
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
      }

      result.put("RESULT_MSG", message);
      return result;
   }

   public final Map<String, String> unregisterUser(Context context, Object data) {
      PushInfo info = (PushInfo) data;
      String psid = info.getPushPsid();
      // An empty request PSID falls back to the stored slot for the push type.
      if(TextUtils.isEmpty(psid)) {
         psid = PushConfig.getConfigString("UPNS_PSID", context);
         if(info.getPushType().equals("GCM")) {
            psid = PushConfig.getConfigString("GCM_PSID", context);
         }
      }

      // The user is unregistered by sending the register-user endpoint a "GUEST" CUID with an
      // empty PHONENUM and GROUPSEQ. The base URL comes from getPushDate().
      String url = info.getPushDate() + "rcv_register_user.ctl";
      Map<String, String> result = new HashMap<>();
      result.put("RESULT_CODE", "200");
      result.put("RESULT_MSG", "SUCCESS");

      try {
         // A key failure is only printed, and the request still goes out with the previous
         // authKey.
         this.authKey = requestAuthKey(context, info.getUserType(), psid, info.getPushDate(), info.getPushType());
      } catch (Exception e) {
         e.printStackTrace();
      }

      String message;
      try {
         Map<String, String> params = new HashMap<>();
         params.put("AUTHKEY", this.authKey);
         params.put("PSID", psid);
         params.put("APP_ID", info.getRegId());
         params.put("CUID", "GUEST");
         params.put("DEVICE_ID", info.getDeviceId());
         params.put("DEVICE_TYPE", info.getOsType());
         params.put("PNSID", info.getPushType());
         params.put("PHONENUM", "");
         params.put("GROUPSEQ", "");
         HttpRequester requester = new HttpRequester();
         requester.setTimeoutMs(PushConfig.getIntValue("KEY_RECEIVER_SERVER_TIMEOUT", context, 10000));
         String response = requester.sendRequest(url, params, context);
         parseResultCode(response, result);
         JsonObject header = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("HEADER");
         // On "0000" the stored CUID becomes "GUEST", and key "0" receives the first eight
         // characters of the current date-time.
         if(header.get("RESULT_CODE").getAsString().trim().equals("0000")) {
            DateHelper dateHelper = new DateHelper();
            PushConfig.putSecureString("CUID", "GUEST", context);
            PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
            PushConfig.putSecureString("0", dateHelper.getDateTime().substring(0, 8), context);
         } else {
            // On rejection, the trimmed server code and the RESULT_BODY text are reported, and the
            // stored CUID is left as it was.
            result.put("RESULT_CODE", header.get("RESULT_CODE").getAsString().trim());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
         }

         Logger.debug(logTag, "########## unreg user success.");
         return result;
      } catch (IOException e) {
         // A transport IOException maps to "300". Any other failure maps to "600" with the
         // exception's message.
         result.put("RESULT_CODE", "300");
         message = e.getMessage();
      } catch (Exception e) {
         e.printStackTrace();
         result.put("RESULT_CODE", "600");
         message = e.getMessage();
      }

      result.put("RESULT_MSG", message);
      return result;
   }
}
