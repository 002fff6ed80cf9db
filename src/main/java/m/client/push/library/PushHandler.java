/*
 * Loads a push-client configuration from an XML asset into a shared static ClientInfo, and sends
 * registration, confirmation and service start/stop requests as intents whose actions are prefixed
 * with a package name and handed to PushConfig.dispatchIntent. initPushConfig parses the manifest
 * once per initialized cycle and persists many of the values through PushConfig. Most entry points
 * call initialize or getOrInitConfig first, so the first such call triggers the parse.
 * Registration methods choose a GCM path, a UPNS path or both from the parsed app id and from what
 * getUserId() returns. resetConfig drops the cached ClientInfo so the next call parses again.
 */
package m.client.push.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import unnamed.PushConfig;
import unnamed.ReceiverLookup;
import unnamed.GcmRegisterTask;
import unnamed.DebugLog;
import unnamed.ClientInfo;
import unnamed.RetryConstants;
import unnamed.Logger;
import unnamed.PushInfo;
import unnamed.PushData;
import unnamed.AssetConfigReader;
import unnamed.AesCipherUtil;

/**
 * Nearly all state is static, so every instance sees the same configuration; getInstance only
 * fixes which object callers share.
 */
@SuppressLint({"NewApi"})
public class PushHandler {
  // Set by getInstance on its first call; no code here clears it.
  public static PushHandler instance = null;

  public static int modeDefault = 1;

  public static int modeAlternate = 2;

  // Starts at modeDefault; registerWithPolicy switches it to modeAlternate when the app id is
  // neither UPNS nor UPNC, and no code here sets it back.
  public static int currentMode = modeDefault;

  // Null until initPushConfig reaches the ClientInfo creation, and null again after resetConfig.
  public static ClientInfo pushConfig;

  public static ClientInfo getPushConfig() {
    return pushConfig;
  }

  // Keeps the library banner to one print per process, even across resetConfig.
  public static boolean infoLogged = false;

  // Set at the end of every initPushConfig run, whether the parse succeeded or threw, so later
  // calls skip parsing; only resetConfig clears it.
  public static boolean initialized = false;

  public String logTag = "UPNS";

  // Creates the instance on the first call and returns that same object on every later call.
  public static PushHandler getInstance() {
    if (null == instance)
      instance = new PushHandler(); 
    return instance;
  }

  // Copies entries from the legacy "<package>.PUSH_CONFIG_40" preference file into PushConfig's
  // user store, guarded by KEY_IS_MIGRATION. The flag is written after the loop even when some
  // entries failed, so failed entries are not retried.
  public final void migrateSharedPreferences(Context context) {
    boolean isMigration = PushConfig.getUserBooleanValue("KEY_IS_MIGRATION", context, false);
    if (!isMigration) {
      SharedPreferences sharedPreferences;
      try {
        String sharedPrefPrefix = context.getPackageName();
        // Mode 4 is Context.MODE_MULTI_PROCESS.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(sharedPrefPrefix + ".PUSH_CONFIG_40", 4);
        Map<String, ?> mapProperty = sharedPreferences.getAll();
        if (mapProperty != null)
          for (String key : mapProperty.keySet()) {
            String value = "";
            Object valueObject = mapProperty.get(key);
            try {
              AesCipherUtil decryption = AesCipherUtil.getInstance(context);
              if (valueObject instanceof String) {
                value = sharedPreferences.getString(key, "");
                // Entries with an empty key are skipped.
                if (!TextUtils.isEmpty(key)) {
                  try {
                    // The value is decrypted before the key. If the value decrypts but the key
                    // does not, the catch stores the decrypted value under the raw key; if the
                    // value fails, both are stored as read.
                    value = decryption.decrypt(value);
                    key = decryption.decrypt(key);
                    PushConfig.putUserStringValue(key, value, context);
                  } catch (Exception e) {
                    PushConfig.putUserStringValue(key, value, context);
                  } 
                } 
                continue;
              } 
              if (valueObject instanceof Boolean) {
                PushConfig.putUserBooleanValue(key, sharedPreferences.getBoolean(key, false), context);
                continue;
              } 
              if (valueObject instanceof Integer) {
                PushConfig.putUserIntValue(key, sharedPreferences.getInt(key, 0), context);
                continue;
              } 
              if (valueObject instanceof Long)
                PushConfig.putUserLongValue(key, sharedPreferences.getLong(key, 0L), context);
            } catch (Exception e) {
              // A failure on one entry is only logged, and the loop goes on with the next key.
              e.printStackTrace();
            } 
          }  
        PushConfig.putUserBooleanValue("KEY_IS_MIGRATION", true, context);
      } catch (Exception e) {
        e.printStackTrace();
      } 
    } 
  }

  public void sendReceiveConfirm(Context context, PushData pushData) {
    Intent intent;
    String bundle;
    // Only a push type of exactly "GCM" takes the GCM action and receive-confirm bundle; every
    // other type goes through the UPNS action.
    if (pushData.getPushType().equals("GCM")) {
      intent = new Intent(context.getPackageName() + ".ACTION_GCM");
      bundle = ".GCM_RECEIVE_CONFIRM";
    } else {
      intent = new Intent(context.getPackageName() + ".ACTION_UPNS");
      bundle = ".UPNS_RECEIVE_CONFIRM";
    } 
    intent.putExtra("BUNDLE", bundle);
    intent.putExtra("receive_msg_info", pushData);
    PushConfig.dispatchIntent(context, intent);
  }

  // Marks a shown message read: its "mps" fields go to the push server as a read confirmation,
  // through the GCM action for app id GCM and the UPNS action otherwise.
  public void sendReadConfirm(Context context, String json) {
    try {
      // A body without an "mps" object throws JSONException, which is only logged, so no
      // confirmation is sent.
      JSONObject mps = new JSONObject(json).getJSONObject("mps");
      PushData pushData = new PushData();
      // getOrInitConfig runs the parse if needed, which getPsid relies on because it reads
      // pushConfig directly. Both pnsId and pushType carry the app id, so "UPNC" (data-encryption
      // on) takes the UPNS branch below.
      pushData.pnsId = getOrInitConfig(context).getAppId();
      pushData.pushType = pushData.pnsId;
      pushData.seqNo = mps.optString("seqno");
      // When the message has no appid, the resolved package name is used instead.
      pushData.appId = mps.optString("appid", PushConfig.getResolvedPackageName(context));
      pushData.senderCode = mps.optString("sender");
      pushData.cuid = getCuid(context);
      pushData.psid = getPsid(context);
      pushData.serverUrl = PushConfig.getConfigString("RECEIVER_SERVER_URL", context);
      boolean gcm = pushData.pnsId.equals("GCM");
      Intent intent = new Intent(context.getPackageName() + (gcm ? ".ACTION_GCM" : ".ACTION_UPNS"));
      intent.putExtra("BUNDLE", gcm ? ".GCM_READ_CONFIRM" : ".UPNS_READ_CONFIRM");
      intent.putExtra("read_msg_info", pushData);
      PushConfig.dispatchIntent(context, intent);
    } catch (JSONException e) {
      DebugLog.exceptionInfo(e);
    }
  }

  // Returns silently when isValidUser rejects cuid; otherwise sends a GCM user registration
  // carrying the resolved package name, device id, cuid, member type, three ClientInfo values and
  // the stored GCM_PSID. isValidUser has already initialized pushConfig.
  public final void registerGcmUser(Context context, String cuid, String memberType) {
    if (!isValidUser(context, cuid))
      return; 
    PushInfo pushInfo = new PushInfo();
    pushInfo.setRegId(PushConfig.getResolvedPackageName(context));
    pushInfo.setDeviceId(PushConfig.getDeviceId(context));
    pushInfo.setUserType(cuid);
    pushInfo.setMemberType(memberType);
    pushInfo.setPushDate(pushConfig.getOs());
    pushInfo.setHashKey(pushConfig.getCarrier());
    pushInfo.setAppId(pushConfig.getNickname());
    pushInfo.setPushType("GCM");
    pushInfo.setPushPsid(PushConfig.getConfigString("GCM_PSID", context));
    Intent intent = new Intent(context.getPackageName() + ".ACTION_GCM");
    intent.putExtra("BUNDLE", ".GCM_REG_USER");
    intent.putExtra("regist_push_info", pushInfo);
    PushConfig.dispatchIntent(context, intent);
  }

  // Works in two phases: the optional info object is applied on every call, then the manifest
  // parse runs only while initialized is false.
  public void initPushConfig(Context context, JSONObject info) {
    if (!infoLogged) {
      Log.i(this.logTag, "============================ Push Library Info ============================");
      Log.i(this.logTag, "Push Library Release Version : 5.1.1.48");
      Log.i(this.logTag, "Push Library Release Date : 2020.09.10");
      Log.i(this.logTag, "Push Library Release TYPE : FCM");
      Log.i(this.logTag, "===========================================================================");
      infoLogged = true;
    } 
    // Both custom URLs start empty, so an info object lacking a key overwrites any stored custom
    // URL with "".
    String customRcvServerUrl = "";
    String customUpnsServerUrl = "";
    if (info != null)
      try {
        if (info.has("CUSTOM_RECEIVER_SERVER_URL"))
          customRcvServerUrl = info.getString("CUSTOM_RECEIVER_SERVER_URL"); 
        if (info.has("CUSTOM_UPNS_SERVER_URL"))
          customUpnsServerUrl = info.getString("CUSTOM_UPNS_SERVER_URL"); 
        PushConfig.putSecureString("CUSTOM_RECEIVER_SERVER_URL", customRcvServerUrl, context);
        PushConfig.putSecureString("CUSTOM_UPNS_SERVER_URL", customUpnsServerUrl, context);
        // Only an already parsed config is updated. On a first call pushConfig is still null here,
        // so only the stored values are written. Example: "srv/push" becomes "srv/push/".
        if (pushConfig != null && !TextUtils.isEmpty(customRcvServerUrl)) {
          if (!customRcvServerUrl.endsWith("/"))
            customRcvServerUrl = customRcvServerUrl + "/"; 
          pushConfig.setReceiverServerUrl(customRcvServerUrl);
          PushConfig.putSecureString("RECEIVER_SERVER_URL", customRcvServerUrl, context);
        } 
        Log.i("Push", "CUSTOM URL SETTIING[" + customRcvServerUrl + "]");
      } catch (JSONException jsonExe) {
        Logger.warn("PushHandler", "[initPushConfigInfo] Check user settings.");
      }  
    // The receiver lookup and manifest parse below run once until resetConfig clears the flag.
    if (initialized)
      return; 
    // For each of these action suffixes, receiver names are looked up and cached only when nothing
    // is cached yet, so resetConfig does not refresh this cache.
    String[] key = { ".UPNS_MESSAGE_ARRIVED", ".GCM_MESSAGE_ARRIVED", ".ACTION_COMPLETED", ".ACTION_GCM", ".ACTION_UPNS" };
    ReceiverLookup lookup = new ReceiverLookup(context);
    for (int i = 0; i < key.length; i++) {
      if (PushConfig.getLocalPaths(key[i]) == null)
        PushConfig.putLocalPaths(key[i], (ArrayList)lookup.findReceiverNames(new String[] { key[i] })); 
    } 
    InputStream inputStream = null;
    try {
      // stays true while the manifest declares no project-id
      boolean isLegacy = true;
      String packageName = null;
      String security_index = null;
      String updateServer = null;
      String customRecieverServerUrl = null;
      Document doc = null;
      // KEY_MANIFEST_FILE can point to another asset, and an empty stored path falls back to the
      // default. If the asset cannot be opened, the outer catch logs it, pushConfig keeps its old
      // value (null on a first run) and initialized still becomes true.
      String path = PushConfig.getUserStringValue("KEY_MANIFEST_FILE", context, "res/Manifest.xml");
      if (TextUtils.isEmpty(path))
        path = "res/Manifest.xml"; 
      inputStream = context.getAssets().open(path);
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      doc = builder.parse(new InputSource(inputStream));
      doc.getDocumentElement().normalize();
      // A fresh ClientInfo replaces any earlier one, starting with UPNS defaults that the receiver
      // section overwrites.
      pushConfig = new ClientInfo();
      pushConfig.setAppId("UPNS");
      pushConfig.setPushType("UPNS");
      try {
        // Reads the text of the first security-indexes element. Any missing node throws, which
        // selects the built-in index string with security off and persists KEY_IS_SECURITY as
        // false.
        NodeList securityNodeList = doc.getElementsByTagName("security-indexes");
        security_index = securityNodeList.item(0).getChildNodes().item(0).getNodeValue();
        pushConfig.setSecurityIndexes(security_index);
        pushConfig.setSecurityEnabled(true);
      } catch (Exception se) {
        Logger.debug("init", "security-indexes defalut setting.");
        pushConfig.setSecurityIndexes("0x4ba 0x36e 0x72f 0x7ab 0x243 0x276 0x4fa 0x77d 0x598 0x72e 0x21b 0x5de 0x267 0x296 0x5f2 0x694");
        pushConfig.setSecurityEnabled(false);
        PushConfig.putBooleanValue("KEY_IS_SECURITY", false, context);
      } 
      try {
        // A project-id element marks the manifest as non-legacy and supplies the package name
        // later stored as PACKAGE_NAME. Without it, the application id from AssetConfigReader is
        // used.
        NodeList project_id = doc.getElementsByTagName("project-id");
        if (project_id != null && project_id.item(0) != null) {
          packageName = project_id.item(0).getChildNodes().item(0).getNodeValue();
          isLegacy = false;
          DebugLog.infoMessage("project code :: " + packageName);
        } else {
          packageName = AssetConfigReader.getApplicationId(context);
        } 
      } catch (Exception exception) {
        packageName = AssetConfigReader.getApplicationId(context);
      } 
      try {
        // Finds the first "log" element anywhere in the document, matching "y" in any case. The
        // receiver loop applies its own log element again afterwards.
        NodeList logNode = doc.getElementsByTagName("log");
        if (logNode != null && logNode.item(0) != null) {
          boolean isTestMode = logNode.item(0).getChildNodes().item(0).getNodeValue().equalsIgnoreCase("y");
          Logger.setTestMode(isTestMode);
          if (isTestMode) {
            Logger.setLogMode("Y", context);
            DebugLog.disabledLevel = Logger.logLevel;
          } else {
            Logger.setLogMode("N", context);
          } 
        } 
        NodeList opt = doc.getElementsByTagName("option");
        // With no option elements, encryption is on. With several, the last one's storage-encrypt
        // wins, and a missing or empty value also counts as on.
        if (opt == null || opt.getLength() == 0)
          PushConfig.putUserBooleanValue("KEY_IS_ENCRYPTION", true, context); 
        for (int i = 0; i < opt.getLength(); i++) {
          Element eOption = (Element)opt.item(i);
          try {
            String dbEncryption = eOption
              .getElementsByTagName("storage-encrypt").item(0)
              .getChildNodes().item(0).getNodeValue();
            boolean isEncryption = !TextUtils.isEmpty(dbEncryption) ? dbEncryption.equalsIgnoreCase("y") : true;
            PushConfig.putUserBooleanValue("KEY_IS_ENCRYPTION", isEncryption, context);
          } catch (Exception exception) {
            PushConfig.putUserBooleanValue("KEY_IS_ENCRYPTION", true, context);
          } 
        } 
        // For legacy manifests with storage encryption off, old preferences are migrated. With it
        // on, the migration flag is cleared, so a later switch to off triggers a fresh migration.
        if (isLegacy) {
          if (!PushConfig.getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            migrateSharedPreferences(context);
          } else {
            PushConfig.putUserBooleanValue("KEY_IS_MIGRATION", false, context);
          } 
        } 
        NodeList receiverNodeList = doc.getElementsByTagName("receiver");
        // Each receiver element overwrites the same ClientInfo fields, so with several receivers
        // the last one's values remain.
        for (int j = 0; j < receiverNodeList.getLength(); j++) {
          Element eElement = (Element)receiverNodeList.item(j);
          try {
            String file_log = eElement.getElementsByTagName("file-log").item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setFileLog(file_log.toLowerCase().equals("y"));
            Logger.debug("init", "file log :" + pushConfig.isTestMode());
            if (pushConfig.isTestMode()) {
              Logger.setFileLogMode(context, "Y", true);
            } else {
              Logger.disableFileLog();
            } 
          } catch (Exception exception) {
            // A missing file-log tag turns file logging off for ClientInfo.
            Logger.debug("init", "allow-guest defalut setting : true");
            pushConfig.setFileLog(false);
          } 
          try {
            String allow_guest = eElement.getElementsByTagName("allow-guest").item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setAllowGuest(allow_guest.toLowerCase().equals("y"));
            Logger.debug("init", "allow-guest :" + pushConfig.isEnabled());
          } catch (Exception exception) {
            Logger.debug("init", "allow-guest defalut setting : true");
            pushConfig.setAllowGuest(true);
          } 
          // A stored EDIT_PUSH_TYPE wins, then the manifest's android-push-type; a project-id
          // manifest always forces "GCM". With neither source, the tag lookup throws to the outer
          // catch, and nothing below it is parsed.
          String edit_push_type = PushConfig.getConfigString("EDIT_PUSH_TYPE", context);
          if (!isLegacy)
            edit_push_type = "GCM"; 
          if (TextUtils.isEmpty(edit_push_type)) {
            edit_push_type = eElement.getElementsByTagName("android-push-type").item(0).getChildNodes().item(0).getNodeValue();
            Logger.debug("android - push - type ", "pushtype [" + edit_push_type + "]");
          } else {
            Logger.debug("android - push - type  EDIT_PUSH_TYPE", "pushtype [" + edit_push_type + "]");
          } 
          // Example: "FCM" with data-encryption "y" gives push type "GCM" and app id "UPNC"; "ALL"
          // gives push type "ALL" and app id "UPNS".
          if (edit_push_type.equals("FCM"))
            edit_push_type = "GCM"; 
          if (edit_push_type.equals("ALL")) {
            pushConfig.setAppId("UPNS");
          } else {
            pushConfig.setAppId(edit_push_type);
          } 
          pushConfig.setPushType(edit_push_type);
          Logger.debug("android - push - type  ", "setpushtype [" + pushConfig.getAppId() + "]");
          Logger.debug("android - push - type  ", "propertyPushType [" + pushConfig.getUserId() + "]");
          String dataEncYn = "n";
          try {
            dataEncYn = eElement.getElementsByTagName("data-encryption").item(0).getChildNodes().item(0).getNodeValue();
          } catch (Exception exception) {}
          if (!TextUtils.isEmpty(dataEncYn) && dataEncYn.toLowerCase().trim().equals("y")) {
            pushConfig.setAppId("UPNC");
            pushConfig.setDataEncryption(true);
          } 
          // API_TYPE records the final app id, after the data-encryption override.
          PushConfig.putSecureString("API_TYPE", pushConfig.getAppId(), context);
          Logger.debug("init", "data-encryption : " + dataEncYn);
          try {
            String page = eElement.getElementsByTagName("page").item(0).getChildNodes().item(0).getNodeValue();
            // Strips one leading slash, e.g. "/main.html" becomes "main.html".
            if (page.startsWith("/"))
              page = page.substring(1, page.length()); 
            pushConfig.setPage(page);
          } catch (Exception exception) {
            Logger.verbose("PushHandler", "page tag default setting.");
            pushConfig.setPage("");
          } 
          try {
            updateServer = eElement.getElementsByTagName("server").item(0).getChildNodes().item(0).getNodeValue();
          } catch (Exception exception) {
            updateServer = "";
            Logger.warn("PushHandler", "Not exist upmc server tag.");
          } 
          // A stored custom receiver URL replaces the manifest's server value, and a trailing
          // slash is then added in either case.
          String customReceiverServerTemp = PushConfig.getStringValue("CUSTOM_RECEIVER_SERVER_URL", context, "");
          if (!customReceiverServerTemp.equals(""))
            updateServer = PushConfig.getConfigString("CUSTOM_RECEIVER_SERVER_URL", context); 
          if (!updateServer.endsWith("/"))
            updateServer = updateServer + "/"; 
          pushConfig.setReceiverServerUrl(updateServer);
          PushConfig.putSecureString("RECEIVER_SERVER_URL", updateServer, context);
          try {
            customRecieverServerUrl = eElement.getElementsByTagName("log-server").item(0).getChildNodes().item(0).getNodeValue();
          } catch (Exception exception) {
            customRecieverServerUrl = "";
            Logger.info("PushHandler", "Not exist log server tag.");
          } 
          // Same override rule for the log server, but the log URL is set on ClientInfo and stored
          // only when it is non-empty.
          customReceiverServerTemp = PushConfig.getStringValue("CUSTOM_LOG_SERVER_URL", context, "");
          if (!customReceiverServerTemp.equals(""))
            customRecieverServerUrl = PushConfig.getConfigString("CUSTOM_LOG_SERVER_URL", context); 
          if (!TextUtils.isEmpty(customRecieverServerUrl)) {
            if (!customRecieverServerUrl.endsWith("/"))
              customRecieverServerUrl = customRecieverServerUrl + "/"; 
            pushConfig.setLogServerUrl(customRecieverServerUrl);
            PushConfig.putSecureString("LOG_SERVER_URL", customRecieverServerUrl, context);
          } else {
            PushConfig.putSecureString("", customRecieverServerUrl, context);
          } 
          NodeList timeout = eElement.getElementsByTagName("timeout");
          // The timeout is kept as text on ClientInfo and also parsed for
          // KEY_RECEIVER_SERVER_TIMEOUT. A non-numeric value throws NumberFormatException, which
          // ends the parse at the outer catch.
          if (timeout != null && timeout.item(0) != null) {
            String nodeValue = timeout.item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setTimeout(nodeValue);
            PushConfig.putIntValue("KEY_RECEIVER_SERVER_TIMEOUT", Integer.parseInt(nodeValue), context);
          } 
          // Searched only inside this receiver and applied after the document-wide log tag, so
          // when present it decides the final log mode.
          NodeList logNodeList = eElement.getElementsByTagName("log");
          if (logNodeList.item(0) != null) {
            boolean isTestMode = logNodeList.item(0).getChildNodes().item(0).getNodeValue().equalsIgnoreCase("y");
            Logger.setTestMode(isTestMode);
            if (isTestMode) {
              Logger.setLogMode("Y", context);
              DebugLog.disabledLevel = Logger.logLevel;
            } else {
              Logger.setLogMode("N", context);
            } 
          } 
          // Each missing tag falls back to a default: device-type "mobile", version "4.0",
          // customer-code "", policy "user".
          try {
            String deviceType = eElement.getElementsByTagName("device-type").item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setDeviceType(deviceType);
          } catch (Exception exception) {
            Logger.warn("PushHandler", "device-type tag default setting.");
            pushConfig.setDeviceType("mobile");
          } 
          try {
            String deviceType = eElement.getElementsByTagName("version").item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setVersion(deviceType);
          } catch (Exception exception) {
            Logger.warn("PushHandler", "version tag default setting.");
            pushConfig.setVersion("4.0");
          } 
          try {
            String customerCode = eElement.getElementsByTagName("customer-code").item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setCustomerCode(customerCode);
          } catch (Exception exception) {
            Logger.info("PushHandler", "customer-code tag default setting.");
            pushConfig.setCustomerCode("");
          } 
          try {
            String policy = eElement.getElementsByTagName("policy").item(0).getChildNodes().item(0).getNodeValue();
            pushConfig.setPolicy(policy);
          } catch (Exception exception) {
            Logger.warn("PushHandler", "policy tag default setting.");
            pushConfig.setPolicy("user");
          } 
          try {
            // Only "y" in any case enables this flag; a missing tag stores false.
            String tokenAcquireInfoYN = eElement.getElementsByTagName("show-fail-acquire-token").item(0).getChildNodes().item(0).getNodeValue();
            boolean isShowTokenAcquireInfo = tokenAcquireInfoYN.toLowerCase().equals("y");
            PushConfig.putBooleanValue("KEY_IS_TOKEN_ACQUIRE_INFO", isShowTokenAcquireInfo, context);
            Logger.info("PushHandler", "show token info : " + isShowTokenAcquireInfo);
          } catch (Exception exception) {
            PushConfig.putBooleanValue("KEY_IS_TOKEN_ACQUIRE_INFO", false, context);
          } 
          try {
            // The sender id is read only when the app id is GCM or FCM, or getUserId() is "ALL".
            // gcm-sender-id is preferred, and fcm-sender-id is used when the former is absent or
            // has empty text, or after any exception. The result is copied to
            // RetryConstants.senderId.
            if (pushConfig.getAppId().equals("GCM") || pushConfig
              .getAppId().equals("FCM") || pushConfig
              .getUserId().equals("ALL")) {
              NodeList nd = eElement.getElementsByTagName("gcm-sender-id");
              if (nd == null || nd.getLength() <= 0)
                nd = eElement.getElementsByTagName("fcm-sender-id"); 
              if (TextUtils.isEmpty(nd.item(0).getChildNodes().item(0).getNodeValue()))
                nd = eElement.getElementsByTagName("fcm-sender-id"); 
              String senderId = nd.item(0).getChildNodes().item(0).getNodeValue();
              pushConfig.setSenderId(senderId);
              RetryConstants.senderId = senderId;
            } 
          } catch (Exception exception1) {
            try {
              String senderId = eElement.getElementsByTagName("fcm-sender-id").item(0).getChildNodes().item(0).getNodeValue();
              pushConfig.setSenderId(senderId);
              RetryConstants.senderId = senderId;
            } catch (Exception exception) {
              DebugLog.errorMessage("Not declared SENDER ID");
            } 
          } 
          try {
            // A missing tag or any lookup failure sets phone-number use to false.
            String phoneNumberYN = eElement.getElementsByTagName("use-phone_number").item(0).getChildNodes().item(0).getNodeValue();
            boolean isUserPhoneNumber = phoneNumberYN.toLowerCase().equals("y");
            PushConfig.setUsePhoneNumber(context, isUserPhoneNumber);
          } catch (Exception exception) {
            Logger.warn("PushHandler", "use-phone_number tag default setting. = false");
            PushConfig.setUsePhoneNumber(context, false);
          } 
          try {
            String usePermission = eElement.getElementsByTagName("use-permission").item(0).getChildNodes().item(0).getNodeValue();
            // Only "Y" in any case enables the permission; a missing tag disables it.
            pushConfig.setUsePermission("Y".equalsIgnoreCase(usePermission));
            Logger.debug("PushHandler", "useReceivePermission: " + usePermission);
          } catch (Exception exception) {
            Logger.debug("PushHandler", "use-permission tag default setting. useReceivePermission: N");
            pushConfig.setUsePermission(false);
          } 
        } 
        NodeList umpcNodeList = doc.getElementsByTagName("umpc");
        // For each umpc element: the server URL, replaced by a stored CUSTOM_UMPC_SERVER_URL if
        // present and given a trailing slash, plus a trimmed integer timeout that defaults to
        // 30000 when missing or not numeric.
        for (int k = 0; k < umpcNodeList.getLength(); k++) {
          Element eElement = (Element)umpcNodeList.item(k);
          try {
            NodeList nodeServer = eElement.getElementsByTagName("server");
            updateServer = nodeServer.item(0).getChildNodes().item(0).getNodeValue();
          } catch (Exception e) {
            updateServer = "";
            Logger.warn("PushHandler", "Not exist umpc server tag.");
          } 
          try {
            String customUmpcServerTemp = PushConfig.getStringValue("CUSTOM_UMPC_SERVER_URL", context, "");
            if (!TextUtils.isEmpty(customUmpcServerTemp))
              updateServer = PushConfig.getConfigString("CUSTOM_UMPC_SERVER_URL", context); 
            if (!updateServer.endsWith("/"))
              updateServer = updateServer + "/"; 
            if (!TextUtils.isEmpty(updateServer)) {
              PushConfig.putSecureString("UMPC_SERVER_URL", updateServer, context);
              Logger.info("PushHandler", "umpc url : " + updateServer);
            } 
          } catch (Exception e) {
            e.printStackTrace();
          } 
          try {
            String updateServerTime = eElement.getElementsByTagName("timeout").item(0).getChildNodes().item(0).getNodeValue();
            PushConfig.putIntValue("UMPC_UMPC_TIMEOUT", Integer.parseInt(updateServerTime.trim()), context);
          } catch (Exception exception) {
            PushConfig.putIntValue("UMPC_UMPC_TIMEOUT", 30000, context);
          } 
        } 
        // Stored before the upns section, so PACKAGE_NAME persists even if that section throws.
        PushConfig.putSecureString("PACKAGE_NAME", packageName, context);
        // the upns section is skipped for GCM, but initialization still completes
        if (!pushConfig.getAppId().equals("GCM")) {
          NodeList upns_node = doc.getElementsByTagName("upns");
          for (int l = 0; l < upns_node.getLength(); l++) {
            Element eElement = (Element)upns_node.item(l);
            if (eElement == null)
              continue; 
            // The agent apk, package and classpath are read only when getExtra() returns "agent";
            // each one is set only if its tag exists.
            NodeList serviceTypeNode = eElement.getElementsByTagName("agent-service-type");
            if (serviceTypeNode != null && serviceTypeNode.item(0) != null)
              pushConfig.setAgentServiceType(serviceTypeNode.item(0).getChildNodes().item(0).getNodeValue()); 
            if ("agent".equals(pushConfig.getExtra())) {
              NodeList apkNameNode = eElement.getElementsByTagName("agent-apk-name");
              if (apkNameNode != null && apkNameNode.item(0) != null)
                pushConfig.setAgentApkName(apkNameNode.item(0).getChildNodes().item(0).getNodeValue()); 
              NodeList packageNode = eElement.getElementsByTagName("agent-package-name");
              if (packageNode != null && packageNode.item(0) != null)
                pushConfig.setAgentPackageName(packageNode.item(0).getChildNodes().item(0).getNodeValue()); 
              NodeList classNode = eElement.getElementsByTagName("agent-classpath");
              if (classNode != null && classNode.item(0) != null)
                pushConfig.setAgentClasspath(classNode.item(0).getChildNodes().item(0).getNodeValue()); 
            } 
            if (pushConfig.getAppId().equals("GCM"))
              continue; 
            try {
              // A missing agent-server-url leaves updateServer with the value from the earlier
              // sections.
              updateServer = eElement.getElementsByTagName("agent-server-url").item(0).getChildNodes().item(0).getNodeValue();
            } catch (Exception exception) {
              Logger.debug("PushHandler", "Not exist agent-server-url tag.");
            } 
            String customUpnsServerTemp = PushConfig.getStringValue("CUSTOM_UPNS_SERVER_URL", context, "");
            if (!customUpnsServerTemp.equals(""))
              updateServer = PushConfig.getConfigString("CUSTOM_UPNS_SERVER_URL", context); 
            String restartTime = null;
            // The interval is in seconds. A missing tag means "60" and a keepalive of 60000; "30"
            // sets 30000. A non-numeric value leaves the keepalive unchanged but is still stored
            // as RESTART_INTERVAL.
            NodeList restartTime_node = eElement.getElementsByTagName("agent-restart-interval");
            if (restartTime_node == null || restartTime_node.item(0) == null) {
              restartTime = "60";
              DebugLog.infoMessage("restart interval (default setting) :" + restartTime);
              PushConfig.setKeepaliveInterval(60000L, context);
            } else {
              restartTime = restartTime_node.item(0).getChildNodes().item(0).getNodeValue();
              pushConfig.setRestartInterval(restartTime);
              try {
                long sleepInterval = Long.parseLong(restartTime);
                DebugLog.errorMessage("restart interval : " + sleepInterval);
                PushConfig.setKeepaliveInterval((sleepInterval * 1000L), context);
              } catch (Exception exception) {
                exception.printStackTrace();
              } 
            } 
            PushConfig.putSecureString("RESTART_INTERVAL", restartTime, context);
            // The MQTT wait is fixed at 10 whatever the manifest says.
            PushConfig.setMqttWaitSecs(10L, context);
            NodeList confirm_node = eElement.getElementsByTagName("agent-receive-confirm");
            if (confirm_node != null && confirm_node.item(0) != null) {
              String receiveConfirmType = confirm_node.item(0).getChildNodes().item(0).getNodeValue();
              pushConfig.setReceiveConfirmType(receiveConfirmType);
              PushConfig.putSecureString("KEY_RECEIVE_CONFIRM_TYPE", receiveConfirmType, context);
            } 
            try {
              String retryRegistReconnect_interval = eElement.getElementsByTagName("reconnect-interval").item(0).getChildNodes().item(0).getNodeValue();
              // The comma list is in seconds. One value sets all three intervals ("5" gives 5000
              // each); three or more use the first three ("5,10,20" gives 5000, 10000, 20000).
              // Exactly two values, or a parse error, leave the RetryConstants values unchanged.
              String[] reconnectInterval = retryRegistReconnect_interval.split(",");
              if (reconnectInterval != null && reconnectInterval.length == 1) {
                int interval1 = Integer.parseInt(reconnectInterval[0].trim()) * 1000;
                RetryConstants.reconnectInterval1 = interval1;
                RetryConstants.reconnectInterval2 = interval1;
                RetryConstants.reconnectInterval3 = interval1;
              } else if (reconnectInterval != null && reconnectInterval.length > 2) {
                int interval1 = Integer.parseInt(reconnectInterval[0].trim());
                int interval2 = Integer.parseInt(reconnectInterval[1].trim());
                int interval3 = Integer.parseInt(reconnectInterval[2].trim());
                RetryConstants.reconnectInterval1 = interval1 * 1000;
                RetryConstants.reconnectInterval2 = interval2 * 1000;
                RetryConstants.reconnectInterval3 = interval3 * 1000;
              } 
              Logger.debug("PushHandler", "reconnect-interval: " + " reconnect-interval1: " + RetryConstants.reconnectInterval1 + " reconnect-interval2: " + RetryConstants.reconnectInterval2 + " reconnect-interval3: " + RetryConstants.reconnectInterval3);
            } catch (Exception exception) {
              Logger.debug("PushHandler", "reconnect-interval tag default setting: " + " reconnect-interval1: " + RetryConstants.reconnectInterval1 + " reconnect-interval2: " + RetryConstants.reconnectInterval2 + " reconnect-interval3: " + RetryConstants.reconnectInterval3);
            } 
            try {
              String retryRegistReallocate_interval = eElement.getElementsByTagName("reallocate-interval").item(0).getChildNodes().item(0).getNodeValue();
              // Same rule as reconnect-interval: one value for all three, three or more values for
              // the first three, two values or a parse error keep the current RetryConstants
              // values.
              String[] reallocateInterval = retryRegistReallocate_interval.split(",");
              if (reallocateInterval != null && reallocateInterval.length == 1) {
                int interval1 = Integer.parseInt(reallocateInterval[0].trim()) * 1000;
                RetryConstants.reallocateInterval1 = interval1;
                RetryConstants.reallocateInterval2 = interval1;
                RetryConstants.reallocateInterval3 = interval1;
              } else if (reallocateInterval != null && reallocateInterval.length > 2) {
                int interval1 = Integer.parseInt(reallocateInterval[0].trim());
                int interval2 = Integer.parseInt(reallocateInterval[1].trim());
                int interval3 = Integer.parseInt(reallocateInterval[2].trim());
                RetryConstants.reallocateInterval1 = interval1 * 1000;
                RetryConstants.reallocateInterval2 = interval2 * 1000;
                RetryConstants.reallocateInterval3 = interval3 * 1000;
              } 
              Logger.debug("PushHandler", "reallocate-interval: " + " reallocate-interval1: " + RetryConstants.reallocateInterval1 + " reallocate-interval2: " + RetryConstants.reallocateInterval2 + " reallocate-interval3: " + RetryConstants.reallocateInterval3);
            } catch (Exception exception) {
              Logger.debug("PushHandler", "reallocate-interval tag default setting: " + " reallocate-interval1: " + RetryConstants.reallocateInterval1 + " reallocate-interval2: " + RetryConstants.reallocateInterval2 + " reallocate-interval3: " + RetryConstants.reallocateInterval3);
            } 
            try {
              // Stored as text; a missing tag keeps the current RetryConstants value.
              RetryConstants.retryRegistCount = eElement.getElementsByTagName("retry-regist-count").item(0).getChildNodes().item(0).getNodeValue();
            } catch (Exception e) {
              Logger.debug("PushHandler", "retry-regist-count tag default setting. retry-regist-count: " + RetryConstants.retryRegistCount);
            } 
            try {
              String retryRegistTimeout = eElement.getElementsByTagName("mqtt-timeout").item(0).getChildNodes().item(0).getNodeValue();
              // An empty value means 10, and anything below 4 is raised to 4 ("2" gives 4). A
              // missing tag or non-numeric text stores 10.
              if (TextUtils.isEmpty(retryRegistTimeout))
                retryRegistTimeout = String.valueOf(10); 
              int timeout = Integer.parseInt(retryRegistTimeout);
              if (timeout <= 4)
                timeout = 4; 
              PushConfig.putIntValue("KEY_MQTT_TIMEOUT", timeout, context);
              Logger.debug("PushHandler", "mqtt-timeout: " + retryRegistTimeout);
            } catch (Exception e) {
              Logger.debug("PushHandler", "mqtt-timeout tag default setting. mqtt-timeout: 10");
              PushConfig.putIntValue("KEY_MQTT_TIMEOUT", 10, context);
            } 
          } 
        } 
      } catch (Exception e) {
        e.printStackTrace();
      } 
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The asset stream is closed whether the parse succeeded or failed.
      if (inputStream != null)
        try {
          inputStream.close();
        } catch (IOException e1) {
          e1.printStackTrace();
        }  
    } 
    // Set even after a failed parse, so the next calls do not retry until resetConfig.
    initialized = true;
  }

  // Initializes on demand, then rejects cuid only when pushConfig.isEnabled() is false and cuid is
  // empty or "guest" in any case; "Guest" is rejected then, and any other non-empty id passes. If
  // initialization left pushConfig null, the isEnabled call throws.
  public final boolean isValidUser(Context context, String cuid) {
    if (pushConfig == null)
      initialize(context); 
    if (!pushConfig.isEnabled() && (
      TextUtils.isEmpty(cuid) || cuid.toLowerCase().equals("guest"))) {
      DebugLog.infoMessage("CUID IS Empty : " + cuid);
      return false;
    } 
    return true;
  }

  // Parses first if needed; it can still return null when the manifest asset could not be opened
  // before ClientInfo was created.
  public ClientInfo getOrInitConfig(Context context) {
    if (pushConfig == null)
      initialize(context); 
    return pushConfig;
  }

  // When getUserId() is "ALL", the GCM registration runs only if getUserType() is "user", and the
  // UPNS registration always follows. Otherwise any app id other than "UPNS", including "UPNC",
  // takes the GCM path only, and "UPNS" takes the UPNS path only.
  public void registerUser(Context context, String cuid, String memberType) {
    if (!isValidUser(context, cuid))
      return; 
    if (pushConfig.getUserId().equals("ALL")) {
      if (pushConfig.getUserType().equals("user"))
        registerGcmUser(context, cuid, memberType); 
    } else if (!pushConfig.getAppId().equals("UPNS")) {
      registerGcmUser(context, cuid, memberType);
      return;
    } 
    registerUpnsUser(context, cuid, memberType);
  }

  public String getCuid(Context context) {
    return PushConfig.getConfigString("CUID", context);
  }

  // Clearing both fields makes the next initialize parse the manifest again; the receiver-name
  // cache and the values persisted through PushConfig stay as they are.
  public void resetConfig() {
    if (pushConfig != null)
      pushConfig = null; 
    initialized = false;
  }

  // App id "UPNS" registers with push type UPNS, and any other id with UPNC. Both use UPNS_PSID
  // and go to this app's own ACTION_UPNS, not to getActionPackage.
  public final void registerUpnsUser(Context context, String cuid, String memberType) {
    if (!isValidUser(context, cuid))
      return; 
    PushInfo pushInfo = new PushInfo();
    pushInfo.setRegId(PushConfig.getResolvedPackageName(context));
    pushInfo.setDeviceId(PushConfig.getDeviceId(context));
    pushInfo.setUserType(cuid);
    pushInfo.setMemberType(memberType);
    pushInfo.setPushDate(pushConfig.getOs());
    pushInfo.setHashKey(pushConfig.getCarrier());
    pushInfo.setAppId(pushConfig.getNickname());
    Intent intent = null;
    if (pushConfig.getAppId().equals("UPNS")) {
      pushInfo.setPushType("UPNS");
      pushInfo.setPushPsid(PushConfig.getConfigString("UPNS_PSID", context));
      intent = new Intent(context.getPackageName() + ".ACTION_UPNS");
    } else {
      pushInfo.setPushType("UPNC");
      pushInfo.setPushPsid(PushConfig.getConfigString("UPNS_PSID", context));
      intent = new Intent(context.getPackageName() + ".ACTION_UPNS");
    } 
    intent.putExtra("BUNDLE", ".UPNS_REG_USER");
    intent.putExtra("regist_push_info", pushInfo);
    PushConfig.dispatchIntent(context, intent);
  }

  // Reads pushConfig without initializing, so it needs a prior parse. Only app id "GCM" uses
  // GCM_PSID, and every other id reads UPNS_PSID.
  public String getPsid(Context context) {
    String psid = "";
    if (pushConfig.getAppId().equals("GCM")) {
      psid = PushConfig.getConfigString("GCM_PSID", context);
    } else {
      psid = PushConfig.getConfigString("UPNS_PSID", context);
    } 
    return psid;
  }

  // From API 11 on, the task is run on the shared thread pool so it does not wait behind other
  // AsyncTasks on the default serial executor.
  public final void registerInBackground(Context context, String userId, String memberType) {
    AsyncTask<Void, Void, String> task = new GcmRegisterTask(this, context, userId, memberType);
    if (Build.VERSION.SDK_INT >= 11) {
      task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    } else {
      task.execute(new Void[] { null, null, null });
    } 
  }

  // When getExtra() is "agent", the config's getDeviceId() value becomes the action prefix instead
  // of this app's package.
  public final String getActionPackage(Context context) {
    String packageName = context.getPackageName();
    return (getOrInitConfig(context).getExtra().equals("agent") ? getOrInitConfig(context).getDeviceId() : packageName);
  }

  // With "ALL", registers in the background as the user or as "GUEST"/"GUEST" depending on
  // getUserType(), then also calls registerServiceAndUser. App ids other than UPNS or UPNC set
  // currentMode to modeAlternate and register in the background only. UPNS and UPNC register
  // service and user only.
  public void registerWithPolicy(Context context, String userId, String memberType) {
    if (pushConfig == null)
      initialize(context); 
    if (!isValidUser(context, userId))
      return; 
    if (pushConfig.getUserId().equals("ALL")) {
      if (pushConfig.getUserType().equals("user")) {
        registerInBackground(context, userId, memberType);
      } else {
        registerInBackground(context, "GUEST", "GUEST");
      } 
    } else if (!PushConfig.isUpnsOrUpnc(pushConfig.getAppId())) {
      currentMode = modeAlternate;
      registerInBackground(context, userId, memberType);
      return;
    } 
    registerServiceAndUser(context, userId, memberType);
  }

  public void initialize(Context ctx) {
    initPushConfig(ctx, null);
  }

  public final void registerServiceAndUser(Context context, String cuid, String memberType) {
    if (!isValidUser(context, cuid))
      return; 
    // With service type "inapp" and no running service, the service is started only if
    // UPNS_SERVER_URL is stored.
    if (getOrInitConfig(context).getExtra().equals("inapp") && 
      !PushConfig.isUpnsServiceRunning(context)) {
      if (PushConfig.getStringValue("UPNS_SERVER_URL", context, null) != null) {
        startPushService(context);
        Logger.debug("PushHandler", "[registerUpnsServiceAndUser] start pushservice!!");
      } else {
        Logger.debug("PushHandler", "[registerUpnsServiceAndUser] start pushservice!!");
      } 
    } 
    PushInfo pushInfo = new PushInfo();
    pushInfo.setRegId(PushConfig.getResolvedPackageName(context));
    pushInfo.setUserType(cuid);
    pushInfo.setDeviceId(PushConfig.getDeviceId(context));
    pushInfo.setServiceType(PushConfig.getPhoneNumber(context));
    pushInfo.setPushPsid(PushConfig.getConfigString("UPNS_PSID", context));
    String pushType = "";
    // Push type is UPNS for "ALL", otherwise the app id; any app id except GCM becomes UPNC on a
    // rooted device, so UPNS on a rooted device gives UPNC.
    if ("ALL".equals(pushConfig.getUserId())) {
      pushType = "UPNS";
    } else {
      pushType = pushConfig.getAppId();
    } 
    if (!pushConfig.getAppId().equals("GCM") && pushConfig.isRooted())
      pushType = "UPNC"; 
    pushInfo.setPushType(pushType);
    pushInfo.setPushDate(pushConfig.getOs());
    pushInfo.setHashKey(pushConfig.getCarrier());
    pushInfo.setAppId(pushConfig.getNickname());
    pushInfo.setAppVersion(pushConfig.getVersion());
    pushInfo.setMemberType(memberType);
    // In agent mode the intent is addressed to the agent's prefix rather than this app's package.
    String packageName = getActionPackage(context);
    Intent intent = new Intent(packageName + ".ACTION_UPNS");
    intent.putExtra("BUNDLE", ".UPNS_REG_SERVICE_AND_USER");
    intent.putExtra("regist_push_info", pushInfo);
    Logger.debug("PushHandler", "[registerUpnsServiceAndUser] sendBroadcast!!");
    PushConfig.dispatchIntent(context, intent);
  }

  public void startPushService(Context context) {
    if (pushConfig == null)
      initialize(context); 
    // Does nothing for app id GCM or when no UPNS_SERVER_URL is stored; otherwise the whole
    // ClientInfo travels as the intent extra.
    if (pushConfig.getAppId().equals("GCM"))
      return; 
    if (PushConfig.getStringValue("UPNS_SERVER_URL", context, null) == null)
      return; 
    String packageName = context.getPackageName();
    Intent intent = new Intent(packageName + ".START_PUSHSERVICE");
    intent.putExtra("push_config_info", pushConfig);
    PushConfig.dispatchIntent(context, intent);
  }

  public String getCurrentCallback(Context context) {
    return PushConfig.getConfigString("CALLBACK", context);
  }

  public void stopPushService(Context context) {
    if (pushConfig == null)
      initialize(context); 
    try {
      // Only GCM or FCM app ids send the stop intent, while UPNS and UPNC do nothing here; any
      // exception, such as a null app id, is ignored.
      if (pushConfig.getAppId().equals("GCM") || pushConfig
        .getAppId().equals("FCM")) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(packageName + ".STOP_PUSHSERVICE");
        PushConfig.dispatchIntent(context, intent);
      } 
    } catch (Exception exception) {}
  }

  public void setCurrentCallback(Context context, String callback) {
    PushConfig.putSecureString("CALLBACK", callback, context);
  }
}
