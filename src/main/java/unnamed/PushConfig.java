/*
 * Holds the push library's stored settings and the in-process routing of its broadcast intents,
 * all as static members shared across the process. Typed getters and setters first read the
 * KEY_IS_ENCRYPTION switch from the package's USER_PUSH_CONFIG preferences. When it is false they
 * use that file directly; otherwise they use the PUSH_CONFIG_40 file, fall back to the older
 * PUSH_CONFIG file on reads, and pass string keys and values through AesCipherUtil while
 * KEY_IS_SECURITY is on. Device and registration ids, the phone number, and recent UPNS and FCM
 * sequence numbers are derived or recorded on top of these calls. dispatchIntent routes an intent
 * by its action, either to LocalBroadcastManager receivers created by reflection from class names
 * in the static path maps or to a system broadcast.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import m.client.push.library.PushHandler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import m.client.push.library.receiver.FcmActionReceiver;
import m.client.push.library.receiver.ServiceHandleReceiver;
import m.client.push.library.receiver.UpnsActionReceiver;
import m.client.push.library.service.UPNSConnectService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PushConfig {
    /**
     * Set through setStbId, which putCredentials calls when STB_ID is non-empty; this field itself
     * is held only in memory.
     */
    public static String stbId;
    /**
     * Set through setStbDeviceId, for example by putCredentials with a non-empty DEVICE_ID, and
     * returned by getStbDeviceId for the 'stb' device type in getDeviceId; null until then.
     */
    public static String stbDeviceId;
    public static boolean enabled;

    /**
     * In-memory store for cacheSecureValue and getSecureString, never written to preferences by
     * this class, so it is lost when the process ends. With security on, both its keys and its
     * values are ciphertext.
     */
    public static HashMap<String, String> pendingValues = new HashMap<>();

    /**
     * Receiver instance registered with LocalBroadcastManager, keyed by receiver type such as
     * 'upns-action-receiver-path'; registerReceivers checks this map before creating a new
     * receiver.
     */
    public static HashMap<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();
    /**
     * Receiver type to fully qualified class name, instantiated by reflection in
     * registerReceivers; registerDefaultReceivers only adds types that have no entry here yet.
     */
    public static HashMap<String, String> receiverPaths = new HashMap<String, String>();

    public static String upnsPrefix = ".UPNS_";
    public static String gcmPrefix = ".GCM_";

    /**
     * Action suffix such as '.ACTION_COMPLETED' or '.ACTION_UPNS' to receiver class names; when a
     * list is present for an action, registerReceivers and sendLocalOrGlobal use these classes
     * instead of the type paths.
     */
    public static HashMap<String, ArrayList<String>> localPaths = new HashMap<String, ArrayList<String>>();
    /**
     * Receiver instances already built from localPaths, keyed by the same action suffix, so
     * sendLocalOrGlobal creates them only when none are cached for the action.
     */
    public static HashMap<String, List<BroadcastReceiver>> localReceivers = new HashMap<String, List<BroadcastReceiver>>();

    /**
     * Returns false only when NetworkStatus reports no connection, and in that case first
     * dispatches an ACTION_COMPLETED intent with RESULT_CODE '600' and BUNDLE '.NETWORK_CHECK' so
     * listeners learn of the failure. Any exception while checking is logged and the method
     * returns true, so callers go on as if connected.
     */
    public static boolean checkNetwork(Context context) {
        NetworkStatus ns;
        boolean status = true;
        try {
            ns = new NetworkStatus(context);
            status = ns.isNetworkConnected(context);
            if (!status) {
                Logger.log("checkNetwork", "Network Error: Not connected.");
                JSONObject result_Json = new JSONObject();
                try {
                    result_Json.put("RESULT_CODE", "600");
                    result_Json.put("RESULT_MSG", "Network Error : Not Connected");
                    Intent nwIntent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
                    nwIntent.putExtra("BUNDLE", ".NETWORK_CHECK");
                    nwIntent.putExtra("RESULT", result_Json.toString());
                    nwIntent.putExtra("API_TYPE", PushHandler.getInstance().getOrInitConfig(context).getAppId());

                    dispatchIntent(context, nwIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

        return true;
    }

    /**
     * Uses the same file choice as getLongValue: the user file when KEY_IS_ENCRYPTION is false,
     * else PUSH_CONFIG_40 when it holds the key, else the older PUSH_CONFIG file. Ints are never
     * encrypted. Reading a key stored with another type throws ClassCastException, which is logged
     * and yields defValue.
     */
    public static int getIntValue(String key, Context context, int defValue) {
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            return getUserIntValue(key, context, defValue);
        }

        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);

            if (pref.contains(key)) {
                return pref.getInt(key, defValue);
            } else {
                return getConfigPrefs(context).getInt(key, defValue);
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    /**
     * Stores only into pendingValues, never into preferences; a null context does nothing. With
     * security on, both key and value are encrypted, so getSecureString must be called with the
     * same plain key to find the entry. If encryption fails, the exception is logged and the pair
     * is stored as it stands after the failed step.
     */
    public static void cacheSecureValue(Context mContext, String key, String value) {
        if (mContext == null)
            return;
        boolean isEnc = isSecurityEnabled(mContext);
        if (isEnc) {
            AesCipherUtil aesCipherUtil = AesCipherUtil.getInstance(mContext);
            try {
                key = aesCipherUtil.encrypt(key);
                value = aesCipherUtil.encrypt(value);
            } catch (Exception e) {

                Logger.log("setStringToStorage", "setStringToStorage packge: " + " - key: " + key + " - value: " + value);
            }
        }

        // The field is public and non-final, so it may be null by the time this runs.
        if (pendingValues == null)
            pendingValues = new HashMap<String, String>();

        pendingValues.put(key, value);
    }

    /**
     * Reads back what cacheSecureValue stored. With security on, the plain key is encrypted to
     * find the entry and the stored value is decrypted; otherwise the plain key is used. A missing
     * entry or a cipher exception returns defValue, but a null context returns an empty string
     * rather than defValue.
     */
    public static String getSecureString(Context mContext, String key, String defValue) {
        if (mContext == null)
            return "";
        boolean isEnc = isSecurityEnabled(mContext);
        String returnValue = defValue;
        if (isEnc) {
            AesCipherUtil aesCipherUtil = AesCipherUtil.getInstance(mContext);
            try {
                key = aesCipherUtil.encrypt(key);

                if (pendingValues != null && pendingValues.containsKey(key))
                    returnValue = aesCipherUtil.decrypt(pendingValues.get(key));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (pendingValues != null && pendingValues.containsKey(key))
                returnValue = pendingValues.get(key);
        }

        return returnValue;
    }

    /**
     * Turns JSON whose nested objects were stored as escaped strings back into nested objects. The
     * two-character escapes backslash-n and backslash-r are swapped for marker text, every other
     * backslash is removed, quotes around braces are dropped, and then the markers are restored.
     * Example: {"a":"{\"b\":1}"} loses its backslashes to give {"a":"{"b":1}"}, then '"{' becomes
     * '{' and '}"' becomes '}', giving {"a":{"b":1}}. Escaped quotes inside ordinary string values
     * also lose their backslash.
     */
    public static String unescapeJson(String value) {
        value = value.replace("\\n", "^$n^!").replace("\\r", "^$r^!");
        value = value.replace("\\", "");
        value = value.replace("\"{", "{").replace("}\",", "},").replace("}\"", "}");

        value = value.replace("^$n^!", "\\n").replace("^$r^!", "\\r");
        return value;
    }

    /**
     * Returns the plain value for a plain key; a null context returns defValue. With
     * KEY_IS_ENCRYPTION false it reads the user file. Otherwise, with security off, it reads
     * PUSH_CONFIG_40, or PUSH_CONFIG if the key is absent there. With security on, it encrypts the
     * key, looks it up in the same two files and decrypts the stored value, so values written by
     * putSecureString round-trip.
     */
    public static String getStringValue(String key, Context context, String defValue) {
        if (context == null)
            return defValue;
        // 저장 데이터는 encrypted, return value 는 decrypted

        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            return getUserStringValue(key, context, defValue);
        }

        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);

            boolean isEnc = isSecurityEnabled(context);

            if (!isEnc) {
                if (pref.contains(key)) {
                    return pref.getString(key, defValue);
                } else {
                    return getConfigPrefs(context).getString(key, defValue);
                }
            } else {
                try {
                    AesCipherUtil aesCipherUtil = AesCipherUtil.getInstance(context);

                    String encryptedKey = aesCipherUtil.encrypt(key);
                    String stringVal = "";

                    if (pref.contains(encryptedKey)) {
                        String string = pref.getString(encryptedKey, defValue);
                        // pref 에 encrypted 한 key, value 저장
                        stringVal = aesCipherUtil.decrypt(string);
                    } else {
                        // When neither file holds the encrypted key, defValue itself is passed to
                        // decrypt.
                        String configString = getConfigPrefs(context).getString(encryptedKey, defValue);
                        stringVal = aesCipherUtil.decrypt(configString);
                    }
                    return stringVal;
                } catch (Exception e) {
                    // Any cipher exception is logged and the lookup repeats below with the plain
                    // key, which finds entries that putSecureString wrote while security was off.
                    Logger.log("getStringFromStorage", "getStringFromStorage packge: " + context.getPackageName() + " - key: " + key + " - value: " + defValue);
                }

                if (pref.contains(key)) {
                    return pref.getString(key, defValue);
                } else {
                    return getConfigPrefs(context).getString(key, defValue);
                }
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

        return defValue;
    }

    /**
     * Delegates to getJsonString2 with an empty-string default; unlike the three-argument
     * overload, it passes json on without a null check.
     */
    public static String getJsonString(JSONObject json, String key) {
        return getJsonString2(json, key, "");
    }

    /**
     * Returns defValue for a null json, for a missing key, or when getString throws JSONException.
     */
    public static String getJsonString(JSONObject json, String key, String defValue) {
        if (json != null && json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
                return defValue;
            }
        }
        return defValue;
    }

    /**
     * Reads like getJsonString with a default, but only JSONException is caught, so json must not
     * be null.
     */
    public static String getJsonString2(JSONObject json, String key, String defValue) {
        try {
            if (json.has(key)) {
                return json.getString(key);
            } else {
                return defValue;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Returns the cached PHONENUM and reads the SIM line number from TelephonyManager only when
     * the cache is empty. When USE_PHONE_NUMBER is false, the cached number is overwritten with an
     * empty string and nothing is read.
     */
    public static String getPhoneNumber(Context context) {
        if (context == null)
            return "";

        if (!isPhoneNumberAllowed(context)) {
            putSecureString("PHONENUM", "", context.getApplicationContext());
            return "";
        }

        String phoneNum = getConfigString("PHONENUM", context.getApplicationContext());

        if (TextUtils.isEmpty(phoneNum)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telephonyManager.getLine1Number() != null) {
                    phoneNum = telephonyManager.getLine1Number();
                }
                // The result is stored even when it is empty; an empty cache still looks unset, so
                // the number is read again on the next call.
                putSecureString("PHONENUM", phoneNum, context.getApplicationContext());
            } catch (Exception e) {
                // Any exception from the telephony calls yields an empty string and nothing is
                // stored.
                return "";
            }
        }
        return phoneNum;
    }

    /**
     * Returns the cached DEVICE_ID, or derives one from the configured device type and caches it.
     * 'mobile' and any unlisted type use a name-based UUID of ANDROID_ID on API 28 and up, and
     * createDeviceUuid below that. 'mobile_old' uses the raw ANDROID_ID, and 'stb' uses the
     * in-memory stbDeviceId.
     */
    public static String getDeviceId(Context context) {
        if (context == null)
            return "";
        String deviceType = PushHandler.getInstance().getOrInitConfig(context).getDeviceType();
        String deviceId = getConfigString("DEVICE_ID", context);

        if (TextUtils.isEmpty(deviceId)) {

            if (deviceType.equals("mobile")) {
                if (Build.VERSION.SDK_INT >= 28) { // API level 28 이상
                    deviceId = createUuidFromAndroidId(context);
                } else { // API level 28 미만
                    deviceId = createDeviceUuid(context);
                }
            } else if (deviceType.equals("mobile_old")) {
                deviceId = getLegacyDeviceId(context);
            } else if (deviceType.equals("stb")) {
                deviceId = getStbDeviceId();
            } else if (Build.VERSION.SDK_INT >= 28) { // 업데이트 된 android 용 getDeviceId
                deviceId = createUuidFromAndroidId(context);
            } else {
                deviceId = createDeviceUuid(context);
            }
            putSecureString("DEVICE_ID", deviceId, context);
        }

        DebugLog.infoMessage("getDeviceId: " + deviceId);

        return deviceId;
    }

    /**
     * Hashes ANDROID_ID into a version 3 name-based UUID, so the same ANDROID_ID always gives the
     * same id.
     */
    public static String createUuidFromAndroidId(Context context) {
        String uuid;

        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
        } catch (UnsupportedEncodingException e1) {
            uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); // default
            e1.printStackTrace();
        }

        return uuid;
    }

    /**
     * Builds a UUID whose high 64 bits come from the ANDROID_ID string hash and whose low 64 bits
     * combine the telephony device id hash, shifted left 32, with the SIM serial hash. Null
     * telephony values become the text "null" through string concatenation, so they still hash.
     * Any exception on this path falls back to the name-based UUID of ANDROID_ID.
     */
    public static String createDeviceUuid(Context context) {
        if (context == null)
            return "";
        String uuid;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {

            UUID uuidFromImei = null;

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = "" + telephonyManager.getDeviceId();
            String simSerialNumber = "" + telephonyManager.getSimSerialNumber();

            uuidFromImei = new UUID(androidId.hashCode(), ((long) deviceId.hashCode() << 32) | simSerialNumber.hashCode());

            uuid = uuidFromImei.toString();
        } catch (Exception e) {
            try {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8")).toString();
            } catch (UnsupportedEncodingException e1) {
                uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); // default
                e1.printStackTrace();
            }
        }
        DebugLog.infoMessage("createMobileDeviceUUID: " + uuid);
        return uuid;
    }

    /**
     * Stores the current wall-clock time in milliseconds under key through putLongValue; a null
     * context does nothing.
     */
    public static void saveTimestamp(final Context context, final String key) {

        if (context == null)
            return;
        long timeNow = System.currentTimeMillis();
        putLongValue(key, timeNow, context);

    }

    /**
     * Copies CUID, CNAME, STB_ID and DEVICE_ID from the JSON into stored strings, skipping any
     * that are absent or empty so earlier stored values survive. STB_ID and DEVICE_ID also update
     * the in-memory stbId and stbDeviceId. If an exception occurs partway, the fields already
     * written stay in place.
     */
    public static void putCredentials(Context context, JSONObject jsonObject) {

        if (jsonObject != null && context != null) {
            try {
                String cuid = "";
                if (jsonObject.has("CUID"))
                    cuid = jsonObject.getString("CUID");

                if (!TextUtils.isEmpty(cuid)) {
                    putSecureString("CUID", cuid, context);
                }

                String cname = "";
                if (jsonObject.has("CNAME"))
                    cname = jsonObject.getString("CNAME");

                if (!TextUtils.isEmpty(cname)) {
                    putSecureString("CNAME", cname, context);
                }

                // This local shadows the static stbId; the static field is set only through
                // setStbId below.
                String stbId = "";
                if (jsonObject.has("STB_ID"))
                    stbId = jsonObject.getString("STB_ID");

                if (!TextUtils.isEmpty(stbId)) {
                    putSecureString("STB_ID", stbId, context);
                    setStbId(stbId);
                }

                String devid = "";
                if (jsonObject.has("DEVICE_ID"))
                    devid = jsonObject.getString("DEVICE_ID");

                if (!TextUtils.isEmpty(devid)) {
                    putSecureString("DEVICE_ID", devid, context);
                    setStbDeviceId(devid);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes a string pair with commit, which blocks until the file is written. With
     * KEY_IS_ENCRYPTION false, the pair goes in plain text to the user file. Otherwise it goes to
     * PUSH_CONFIG_40, with key and value each encrypted while KEY_IS_SECURITY is on, which matches
     * how getStringValue reads them back.
     */
    public static void putSecureString(String key, String value, Context context) {

        boolean isEnc = false;
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            putUserStringValue(key, value, context);
            return;
        }

        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();

            isEnc = isSecurityEnabled(context);
            if (isEnc) {
                AesCipherUtil aesCipherUtil = AesCipherUtil.getInstance(context);

                try {
                    key = aesCipherUtil.encrypt(key);
                    value = aesCipherUtil.encrypt(value);
                } catch (Exception e) {
                    // On a cipher exception, the pair is written as it stands after the failed
                    // step, so the key may already be encrypted while the value is not.
                    Logger.log("setStringToStorage", "setStringToStorage packge: " + " - key: " + key + " - value: " + value);
                }
            }
            prefEdit.putString(key, value);
            prefEdit.commit();

        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

    }

    /**
     * Routes a push intent by the substring in its action. UPNS and GCM actions go to their
     * receiver types through registerReceivers. ACTION_COMPLETED goes both to local receivers and
     * to a system-wide broadcast. Any other action goes to the service-handler type when a path is
     * set for it, and is otherwise dropped. If routing throws, the intent is sent as a system
     * broadcast instead.
     */
    public static void dispatchIntent(final Context context, final Intent intent) {
        if (context == null)
            return;

        // Logging only; an intent without extras throws here, and the empty catch lets dispatch go
        // on.
        try {
            String bundleKey = intent.getExtras().getString("BUNDLE");
            DebugLog.debugMessage("action : [" + intent.getAction() + "] bundle [" + bundleKey + "]" +
                    "event type [" + intent.getExtras().getString("API_TYPE") + "]");

        } catch (Exception e) {
        }
        ClientInfo info = PushHandler.getInstance().getOrInitConfig(context);
        // Fills in default receiver paths before routing; for a GCM or FCM app id, only the FCM
        // action receiver is added.
        registerDefaultReceivers(context, (info.getAppId().equals("GCM") || info.getAppId().equals("FCM")) ? true : false);
        try {

            if (intent.getAction().contains(".ACTION_UPNS")) {

                String[] a = new String[]{".ACTION_UPNS"};
                registerReceivers(context, intent, "upns-action-receiver-path", a);

            } else if (intent.getAction().contains(".ACTION_GCM")) {

                String[] a = new String[]{".ACTION_GCM"};
                registerReceivers(context, intent, "fcm-action-receiver-path", a);

            } else if (intent.getAction().contains(".ACTION_COMPLETED")) {

                String action = ".ACTION_COMPLETED";
                // Offers the intent first to the receivers configured for '.ACTION_COMPLETED';
                // bsent tells whether any of them received it locally.
                boolean bsent = sendLocalOrGlobal(context, action, intent);
                boolean isLogin = info.isAutoLogin();
                // With auto-login, the system broadcast is ordered and limited to receivers
                // holding the package's MPUSH_PERMISSION; otherwise it is a plain broadcast. In
                // both cases it is sent whether or not local receivers got the intent.
                if(isLogin) {
                    context.sendOrderedBroadcast(intent, context.getPackageName() + ".permission.MPUSH_PERMISSION");
                } else {
                    context.sendBroadcast(intent);
                }


                // Sent locally as well when sendLocalOrGlobal found no local receiver, so any
                // receiver already registered with LocalBroadcastManager for this action still
                // gets it.
                if (!bsent) {
                    (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent);
                }

            } else if (!TextUtils.isEmpty(getReceiverPaths().get("service-handler-path"))) {

                // The service-handler receiver is registered for the start and stop actions of the
                // push service.
                String action2[] = new String[]{".START_PUSHSERVICE", ".STOP_PUSHSERVICE", ".STOP_PUSHSERVICE"};
                registerReceivers(context, intent, "service-handler-path", action2);

            }
        } catch (Exception e) {
            // The fallback applies the same permission rule used for ACTION_COMPLETED; if this
            // send also fails, the failure is only logged.
            boolean isLogin = info.isAutoLogin();
            try {
                if(isLogin) {
                    context.sendOrderedBroadcast(intent, context.getPackageName() + ".permission.MPUSH_PERMISSION");
                } else {
                    context.sendBroadcast(intent);
                }
            } catch(Exception err) {
                DebugLog.exceptionInfo(err);
            }
        }
    }

    /**
     * Delivers the intent through LocalBroadcastManager to a receiver created by reflection. If
     * class names are listed in localPaths under actions[0], each is instantiated and the intent
     * is sent once per name. Otherwise the receiver cached under type is reused, or one is built
     * from the class name in receiverPaths and cached. With no cached receiver and no path,
     * nothing is sent. Exceptions, such as an unknown class name, are logged here.
     */
    public static void registerReceivers(final Context context, final Intent intent, final String type, final String[] actions) throws Exception {
        try {
            PushHandler.getInstance().initialize(context);
            String path = getReceiverPaths().get(type);
            DebugLog.verboseMessage(type + " path: " + path);
            intent.putExtra("LOCAL_BROADCAST", "TRUE");

            ArrayList<String> localPaths = PushConfig.getLocalPaths(actions[0]);
            if (localPaths != null && localPaths.size() > 0) {
                for (String lPath : localPaths) {
                    Class<?> clazz = Class.forName(lPath);
                    BroadcastReceiver receiver = (BroadcastReceiver) clazz.newInstance();
                    IntentFilter filter = new IntentFilter();
                    // The filter holds the package name joined with each action suffix; for
                    // example, package 'pkg.name' and '.ACTION_UPNS' give 'pkg.name.ACTION_UPNS'.
                    if (actions != null) {
                        for (String action : actions) {
                            filter.addAction(context.getPackageName() + action);
                        }
                    } else {
                        filter.addAction(context.getPackageName() + type);
                    }
                    // Registration happens only while type has no entry in the receiver map; once
                    // one receiver is stored, newly created instances are not registered.
                    if (!PushConfig.getReceiverMap().containsKey(type)) {
                        (LocalBroadcastManager.getInstance(context)).registerReceiver(receiver, filter);
                        PushConfig.getReceiverMap().put(type, receiver);
                    }
                    DebugLog.verboseMessage(receiver.getClass().getName());
                    (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent);
                }
                return;
            } else if (PushConfig.getReceiverMap().containsKey(type)) {
                (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent);
            } else if (!TextUtils.isEmpty(path)) {
                BroadcastReceiver receiver = PushConfig.getReceiverMap().get(type);
                if (receiver == null) {
                    // The named class must be a BroadcastReceiver with an accessible no-argument
                    // constructor; otherwise the exception is logged and nothing is sent.
                    Class<?> clazz = Class.forName(path);
                    receiver = (BroadcastReceiver) clazz.newInstance();
                    IntentFilter filter = new IntentFilter();
                    if (actions != null) {
                        for (String action : actions) {
                            filter.addAction(context.getPackageName() + action);
                        }
                    } else {
                        filter.addAction(context.getPackageName() + type);
                    }
                    (LocalBroadcastManager.getInstance(context)).registerReceiver(receiver, filter);
                    DebugLog.verboseMessage(receiver.getClass().getName());
                    PushConfig.getReceiverMap().put(type, receiver);
                }
                (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent);
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    /**
     * Stores an int unencrypted, in the user file when KEY_IS_ENCRYPTION is false and in
     * PUSH_CONFIG_40 otherwise; the older PUSH_CONFIG file is never written and is only read as a
     * fallback.
     */
    public static void putIntValue(String key, int value, Context context) {
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            putUserIntValue(key, value, context);
            return;
        }

        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putInt(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    /**
     * Uses the same routing as putIntValue, for long values; saveTimestamp and the interval
     * setters below go through here.
     */
    public static void putLongValue(String key, long value, Context context) {
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            putUserLongValue(key, value, context);
            return;
        }

        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putLong(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    /**
     * Uses the same routing as putIntValue. While KEY_IS_ENCRYPTION is true, writing that key here
     * lands in PUSH_CONFIG_40, but the switch is read only from the user file, which
     * putUserBooleanValue writes.
     */
    public static void putBooleanValue(String key, boolean value, Context context) {
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            putUserBooleanValue(key, value, context);
            return;
        }

        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putBoolean(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    public static void setMqttKeepaliveInterval(long milliSecs, Context context) {
        putLongValue("KEY_MQTT_KEEPALIVE_INTERVAL", milliSecs, context);
    }

    /**
     * Returns the stored value, or 180 when it is 0, missing or unreadable; a value of 0 stored on
     * purpose also reads back as 180.
     */
    public static long getMqttKeepaliveInterval(Context context) {
        long l = getLongOrZero("KEY_MQTT_KEEPALIVE_INTERVAL", context);
        return (l == 0 ? 180 : l);
    }

    public static void setMqttWaitSecs(long milliSecs, Context context) {
        putLongValue("KEY_MQTT_KEEPALIVE_WAITSECS", milliSecs, context);
    }

    /**
     * Returns the stored value, or 10 when it is 0, missing or unreadable.
     */
    public static long getMqttWaitSecs(Context context) {
        long l = getLongOrZero("KEY_MQTT_KEEPALIVE_WAITSECS", context);
        return (l == 0 ? 10 : l);
    }

    public static void setLastConnectionInterval(long milliSecs, Context context) {
        putLongValue("CBS_LASTCONNECTION_INTERVAL", milliSecs, context);
    }

    public static void setKeepaliveInterval(long milliSecs, Context context) {
        putLongValue("KEEPALIVE_INTERVAL", milliSecs, context);
    }

    /**
     * Reads a long with 0 as the default and turns any exception into 0, so callers can treat 0 as
     * unset.
     */
    public static long getLongOrZero(String key, Context context) {
        long result = 0;
        try {
            result = getLongValue(key, context, (long) 0);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return result;
    }

    /**
     * Reads from the user file when KEY_IS_ENCRYPTION is false; otherwise from PUSH_CONFIG_40 when
     * it holds the key, else from the older PUSH_CONFIG file. Longs are not encrypted, and a null
     * context is caught and yields defValue.
     */
    public static long getLongValue(String key, Context context, long defValue) {
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            return getUserLongValue(key, context, defValue);
        }

        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);

            if (pref.contains(key)) {
                return pref.getLong(key, defValue);
            } else {
                return getConfigPrefs(context).getLong(key, defValue);
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    /**
     * Looks up a decrypted string with an empty default; PHONENUM reads as empty while the phone
     * number is disallowed, whatever is stored.
     */
    public static String getConfigString(String key, Context context) {
        try {
            if (!TextUtils.isEmpty(key) && key.equals("PHONENUM") && !isPhoneNumberAllowed(context)) {
                return "";
            }
            return PushConfig.getStringValue(key, context, "");
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return "";
    }

    /**
     * Stores the USE_PHONE_NUMBER flag read by isPhoneNumberAllowed; when it is false,
     * getPhoneNumber also clears the cached number on its next call.
     */
    public static void setUsePhoneNumber(Context context, boolean value) {
        if (context == null)
            return;
        putBooleanValue("USE_PHONE_NUMBER", value, context);

    }

    /**
     * Parses the configured library version as a number and returns true only when it exceeds 4.0.
     * '4.0EE' is mapped to '4.0' and so gives false, as '4.0' does, while '4.1' gives true. A
     * version that is not a plain number gives false through the catch.
     */
    public static boolean isSdkAbove4(Context context) {
        if (context == null)
            return false;

        try {
            String version = PushHandler.getInstance().getOrInitConfig(context).getVersion();
            if ("4.0EE".equals(version)) {
                version = "4.0";
            }

            double aDouble = Double.parseDouble(version);

            if (aDouble > 4.0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * A null context and an unset flag both allow the phone number.
     */
    public static boolean isPhoneNumberAllowed(Context context) {
        if (context == null)
            return true;

        return getBooleanValue("USE_PHONE_NUMBER", context, true);

    }

    /**
     * Adds the library's own receiver classes to receiverPaths for each type that has no entry
     * yet, so a class set earlier for a type is kept. When isFcm is false, all three types get
     * defaults; when it is true, only the FCM action receiver does, and UPNS and service-handler
     * routing get no default.
     */
    public static void registerDefaultReceivers(Context context, boolean isFcm) {

        if (context == null)
            return;

        if (!isFcm) {
            String type[] = new String[]{"service-handler-path", "fcm-action-receiver-path", "upns-action-receiver-path"};

            String paths[] = new String[]{ServiceHandleReceiver.class.getCanonicalName(),

                    FcmActionReceiver.class.getCanonicalName(),

                    UpnsActionReceiver.class.getCanonicalName()};

            for (int j = 0; j < type.length; j++) {

                if (!getReceiverPaths().containsKey(type[j])) {
                    getReceiverPaths().put(type[j], paths[j]);
                    DebugLog.verboseMessage(paths[j]);
                }
            }
        } else {
            String type[] = new String[]{"fcm-action-receiver-path"};
            String paths[] = new String[]{FcmActionReceiver.class.getCanonicalName()};

            for (int j = 0; j < type.length; j++) {

                if (!getReceiverPaths().containsKey(type[j])) {
                    getReceiverPaths().put(type[j], paths[j]);
                    DebugLog.verboseMessage(paths[j]);
                }
            }
        }

    }

    /**
     * Returns the versionName from the package manager, or 'UNKNOWN' when the package lookup
     * fails; versionName itself can be null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "UNKNOWN";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static void setStbDeviceId(String stbDeviceId) {
        PushConfig.stbDeviceId = stbDeviceId;
    }

    public static void setStbId(String param) {
        Logger.log("setStbId", "setStbId: " + param);
        PushConfig.stbId = param;
    }

    public static String getStbDeviceId() {
        Logger.log("mStbDeviceId", "getStbDeviceId: " + stbDeviceId);
        return stbDeviceId;
    }

    /**
     * Starts SeqnoSyncTask on the shared AsyncTask thread pool, so it runs alongside other tasks
     * instead of queueing on the serial executor; the three nulls fill the task's varargs
     * parameters.
     */
    public static void startBackgroundTask(final Context context) {
        if (context == null) return;

        new SeqnoSyncTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null,
                null);

    }

    /**
     * Checks that the stored ids needed for messageType are non-empty. When the configured user id
     * is 'ALL', CUID, UPNS_PSID and GCM_PSID are all needed. Otherwise messageType 'GCM' needs
     * CUID and GCM_PSID, and any other type needs CUID and UPNS_PSID. Example: user id 'u1' with
     * type 'UPNS', CUID set and UPNS_PSID empty gives false.
     */
    public static boolean isRegistrationComplete(Context context, String messageType) {
        if (context == null) return false;

        String cuid = PushConfig.getStringValue("CUID", context, "");
        String upnsPsid = PushConfig.getStringValue("UPNS_PSID", context, "");
        String gcmPsid = PushConfig.getStringValue("GCM_PSID", context, "");

        if (PushHandler.getInstance().getOrInitConfig(context).getUserId().equals("ALL")) {
            if (cuid.equals("") || upnsPsid.equals("") || gcmPsid.equals(""))
                return false;
        } else {
            if (messageType.equals("GCM")) {
                if (cuid.equals("") || gcmPsid.equals(""))
                    return false;
            } else {
                if (cuid.equals("") || upnsPsid.equals(""))
                    return false;
            }
        }
        return true;

    }

    /**
     * Looper.prepare() throws on a thread that already has a looper; the catch logs it and no
     * toast is shown. The looper quits once the toast has gone, and the calling thread returns.
     */
    public static void showTokenFailureToast(final Context context) {
        if (context == null) return;

        // The toast is shown only when KEY_IS_TOKEN_ACQUIRE_INFO is true, and that flag defaults
        // to false.
        if (getBooleanValue("KEY_IS_TOKEN_ACQUIRE_INFO", context, false)) {
            try {
                Looper.prepare();
                Toast toast = Toast.makeText(context, "Failed to acquire fcm token", Toast.LENGTH_SHORT);
                toast.show();
                new Handler().postDelayed(Looper.myLooper()::quitSafely, 3500);
                Looper.loop();
            } catch (Exception e) {
                DebugLog.exceptionInfo(e);
            }
        }
    }

    // Build.VERSION.RELEASE 가 3.1 이상인지
    public static boolean isReleaseAtLeast31() {
        // "8.1.0" is parsed as "8.1". Strings of one to four characters are parsed whole, e.g.
        // "4.4" or "10". An empty string returns false, and non-numeric text throws
        // NumberFormatException to the caller.
        String release = Build.VERSION.RELEASE;
        if (release != null && release.length() >= 5) {
            return Float.parseFloat(release.substring(0, 3)) >= 3.1F;
        }
        return release != null && release.length() > 0 && Float.parseFloat(release.substring(0, release.length())) >= 3.1F;
    }

    /**
     * Keeps a JSON array of id and time entries under KEY_FCM_SEQNOS, newest first. The new id
     * goes first with the current time. Stored entries follow in their order unless they are 24
     * hours or older, have no id, or equal the new id. Example: stored 7 at one hour old and 5 at
     * thirty hours old, then recording 9, gives 9 followed by 7. A stored value that is not a JSON
     * array of objects is logged and nothing is written.
     */
    public static void recordFcmSeqno(Context context, String value) {

        if (context == null) return;

        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("id", value);
            jsonData.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            String seqnoString = getStringValue("KEY_FCM_SEQNOS", context, "");
            Logger.log("get fcm seqnos ", seqnoString);

            JSONArray seqnos = null;

            if (!TextUtils.isEmpty(seqnoString)) {
                seqnos = new JSONArray(seqnoString);
            } else {
                seqnos = new JSONArray();
            }
            JSONArray newArray = new JSONArray();
            newArray.put(jsonData);

            for (int x = 0; x < seqnos.length(); x++) {
                JSONObject mjson = seqnos.getJSONObject(x);
                long lastTimestamp = mjson.optLong("time");
                String seq = mjson.optString("id");

                // A missing time reads as 0, which counts as older than 24 hours, so such entries
                // are dropped.
                if (isOlderThanHours(24, lastTimestamp) || TextUtils.isEmpty(seq)) {
                    continue;
                } else {
                    if (!seq.equals(value))
                        newArray.put(mjson);
                }

            }
            Logger.log("fcm seqnos", newArray.toString());
            putSecureString("KEY_FCM_SEQNOS", newArray.toString(), context);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

    }

    /**
     * Returns true only when an object in the stored KEY_FCM_SEQNOS array has this id; entry age
     * is not checked here. An empty or unparsable stored string makes the JSONArray constructor
     * throw, which is logged and gives false, and entries that are not objects are skipped.
     */
    public static boolean hasFcmSeqno(Context context, String seqno) {
        if (context == null) return false;
        String seqnoString = getStringValue("KEY_FCM_SEQNOS", context, "");

        try {
            JSONArray seqnos = new JSONArray(seqnoString);

            for (int x = 0; x < seqnos.length(); x++) {
                JSONObject mjson = seqnos.optJSONObject(x);
                if (mjson == null)
                    continue;
                String seq = mjson.optString("id");

                if (seqno.equals(seq)) {
                    return true;
                }
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

        return false;
    }

    /**
     * Returns ANDROID_ID unchanged; getDeviceId uses it for the 'mobile_old' device type.
     */
    public static String getLegacyDeviceId(Context context) {
        if (context == null) return "";

        String uuid;

        uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        DebugLog.infoMessage("createMobileDeviceUUID_OLD: " + uuid);
        return uuid;
    }

    /**
     * Reads the USER_PUSH_CONFIG file, which holds KEY_IS_ENCRYPTION and every value used while
     * that switch is false. Any exception, including one from a null context, is logged and gives
     * defValue, so with a null context the switch reads as true.
     */
    public static boolean getUserBooleanValue(String key, Context context, boolean defValue) {
        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
            return pref.getBoolean(key, defValue);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    /**
     * Reads from the user file in plain text, with no encryption step on either key or value.
     */
    public static String getUserStringValue(String key, Context context, String defValue) {
        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
            return pref.getString(key, defValue);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    public static long getUserLongValue(String key, Context context, long defValue) {
        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
            return pref.getLong(key, defValue);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    public static int getUserIntValue(String key, Context context, int defValue) {
        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
            return pref.getInt(key, defValue);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    /**
     * Writes to the user file with commit, so the value is on disk when the call returns; failures
     * are only logged.
     */
    public static void putUserIntValue(String key, int value, Context context) {
        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putInt(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    public static void putUserStringValue(String key, String value, Context context) {
        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putString(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    public static void putUserLongValue(String key, long value, Context context) {
        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putLong(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    /**
     * Writing KEY_IS_ENCRYPTION here switches every typed getter and setter between the user file
     * and PUSH_CONFIG_40; values already stored are not moved.
     */
    public static void putUserBooleanValue(String key, boolean value, Context context) {
        SharedPreferences.Editor prefEdit;
        try {
            prefEdit = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            prefEdit.putBoolean(key, value);
            prefEdit.commit();
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    /**
     * Opens the older PUSH_CONFIG file, which the typed getters read only as a fallback; returns
     * null for a null context.
     */
    public static SharedPreferences getConfigPrefs(Context context) {
        if (context == null)
            return null;
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);

        return prefs;
    }

    /**
     * Defaults to true, so strings are encrypted unless KEY_IS_SECURITY was stored as false; the
     * flag itself is read through getBooleanValue, from whichever file the encryption switch
     * selects.
     */
    public static boolean isSecurityEnabled(Context context) {
        return getBooleanValue("KEY_IS_SECURITY", context, true);
    }

    /**
     * Uses the same file choice as getLongValue: the user file when KEY_IS_ENCRYPTION is false,
     * else PUSH_CONFIG_40 with a fallback to PUSH_CONFIG. Booleans are never encrypted.
     */
    public static boolean getBooleanValue(String key, Context context, boolean defValue) {
        if (!getUserBooleanValue("KEY_IS_ENCRYPTION", context, true)) {
            return getUserBooleanValue(key, context, defValue);
        }

        SharedPreferences pref;
        try {
            pref = (context.getApplicationContext()).getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);

            if (pref.contains(key)) {
                return pref.getBoolean(key, defValue);
            } else {
                return getConfigPrefs(context).getBoolean(key, defValue);
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
        return defValue;
    }

    /**
     * Fixes the default at true; a missing key, an unreadable value and a thrown exception all
     * give true.
     */
    public static boolean getBooleanSafe(String key, Context context) {
        boolean result = true;
        try {
            result = getBooleanValue(key, context, true);
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
            result = true;
        }
        return result;
    }

    /**
     * Looks for an exact match in the comma-separated KEY_UPNS_SEQNOS list; for example, '12' is
     * found in '10,12,15' but not in '112'.
     */
    public static boolean hasUpnsSeqno(Context context, String value) {
        if (context == null)
            return false;

        String seqnoString = getStringValue("KEY_UPNS_SEQNOS", context, "");

        if (!TextUtils.isEmpty(seqnoString)) {

            try {
                String[] a = seqnoString.split(",");
                ArrayList<String> temptempList = new ArrayList<String>(Arrays.asList(a));

                if (temptempList.contains(value)) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                DebugLog.exceptionInfo(e);
            }
        }
        return false;
    }

    /**
     * Appends value to the comma-separated KEY_UPNS_SEQNOS list unless it is already there,
     * keeping at most 10 items by dropping the oldest. The list is rebuilt by joining all but the
     * last item with commas and then appending the last one. Example: stored '1,2' with value '3'
     * gives '1,2,3', and stored '1,2,3' with value '2' rewrites '1,2,3' unchanged. An empty store
     * saves value alone.
     */
    public static void recordUpnsSeqno(Context context, String value) {
        if (context == null)
            return;
        try {
            ArrayList<String> tempList = new ArrayList<String>();
            String seqnoString = getStringValue("KEY_UPNS_SEQNOS", context, "");
            StringBuffer buffer = new StringBuffer();

            if (!TextUtils.isEmpty(seqnoString)) {
                String[] a = seqnoString.split(",");
                tempList = new ArrayList<String>(Arrays.asList(a));

                if (!tempList.contains(value)) {

                    tempList.add(value);

                    // 최근 10개까지만 유지
                    if (tempList.size() > 10) {
                        // One removal matches the single item added in this call.
                        tempList.remove(0);
                    }
                }
                for (int i = 0; i < tempList.size() - 1; i++) {
                    buffer.append(tempList.get(i));
                    buffer.append(",");
                }
                // value now holds the last list item, so the shared append below serves both the
                // empty and the non-empty case.
                value = tempList.get(tempList.size() - 1);
            }
            buffer.append(value);
            putSecureString("KEY_UPNS_SEQNOS", buffer.toString(), context);

        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }
    }

    /**
     * Checks at most 100 running services and compares each class name with UPNSConnectService's.
     */
    public static boolean isUpnsServiceRunning(Context context) {

        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(100);

            for (int i = 0; i < services.size(); i++) {
                ActivityManager.RunningServiceInfo temp = services.get(i);
                // Only services of this app's own package count; a service with the same class
                // name in another package is ignored.
                if (temp.service.getPackageName().equals(context.getPackageName())) {
                    if (temp.service.getClassName().equals(UPNSConnectService.class.getName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

        return false;
    }

    /**
     * n 시간 이전 값인지
     *
     * @param hours      기준 시간
     * @param timeReceiv 기준 시간(ms)
     * @return n시간 이전인 경우 true 아닌 경우 false
     */
    public static boolean isOlderThanHours(int hours, long timeReceiv) {
        // 3,600,000 milliseconds, one hour.
        int dayHours = 60 * 60 * 1000;

        // Whole hours elapsed, rounded toward zero: 24.9 hours gives 24 and meets a 24-hour limit,
        // while 23.99 hours gives 23 and does not. A time in the future gives a negative count and
        // so false. A time of 0 gives the hours since 1970 and so true.
        int lastTimestampHours = (int) ((System.currentTimeMillis() - timeReceiv) / dayHours);

        return lastTimestampHours >= hours;
    }

    /**
     * Tries PACKAGE_NAME_REPLACE, then the stored PACKAGE_NAME, then the application id from
     * AssetConfigReader, then the project-id in the asset manifest. A result from either of the
     * last two steps is stored as PACKAGE_NAME. An empty result is stored too, and the lookup runs
     * again on the next call because an empty value does not count.
     */
    public static String getResolvedPackageName(Context context){
        String packageName = PushConfig.getConfigString("PACKAGE_NAME_REPLACE", context);
        if (TextUtils.isEmpty(packageName)) {
            packageName = PushConfig.getConfigString("PACKAGE_NAME", context);
            if (TextUtils.isEmpty(packageName)) {
                packageName = AssetConfigReader.getApplicationId(context);

                if(TextUtils.isEmpty(packageName)){
                    packageName = readProjectId(context);
                }

                PushConfig.putSecureString("PACKAGE_NAME", packageName, context);
            }
        }
        return packageName;
    }

    /**
     * Reads the text of the first project-id element from an XML asset: res/Manifest.xml by
     * default, or the path stored under KEY_MANIFEST_FILE in the user file. Parse and I/O errors
     * give an empty string.
     */
    public static String readProjectId(final Context context) {

        InputStream is = null;
        String projectID = "";
        String manifestPath = "res/Manifest.xml";
        try {
            String confPath = getUserStringValue("KEY_MANIFEST_FILE", context, manifestPath);
            // An empty stored path falls back to the default asset path.
            String xmlPath = TextUtils.isEmpty(confPath) ? manifestPath : confPath;

            is = context.getAssets().open(xmlPath);
            // dom parser를 이용하여 manifest.xml 을 parsing한다.
            DocumentBuilderFactory dbFactoty = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactoty.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(is));

            doc.getDocumentElement().normalize();

            // Manifest.xml의 project-id 값을 읽어온다.
            NodeList nNodeList = doc.getElementsByTagName("project-id");
            try {

                if (nNodeList != null && nNodeList.item(0) != null) {
                    Node nNode = nNodeList.item(0);
                    // When the element exists but has no child node, item(0) is null and this call
                    // throws, which leads to the retry in the catch.
                    projectID = nNode.getChildNodes().item(0).getNodeValue();
                    DebugLog.infoMessage("project id : " + nNodeList);
                }
            } catch (Exception e) {
                DebugLog.errorMessage("project number is empty");
                // Schedules TokenRetryRunnable on the main thread after 100 ms and still returns
                // the empty projectID right away.
                android.os.Handler waitThread = new android.os.Handler(Looper.getMainLooper());
                waitThread.postDelayed(new TokenRetryRunnable(context), 100);
            }

        } catch (SAXException | IOException | ParserConfigurationException e) {
            e.printStackTrace();
        } finally {


            // The stream is closed on every path, including parse failures.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return projectID;
    }

    /**
     * Uses an exact, case-sensitive match; a null apitype throws NullPointerException.
     */
    public static boolean isUpnsOrUpnc(String apitype) {
        if (apitype.equals("UPNS") || apitype.equals("UPNC"))
            return true;

        return false;
    }

    public static HashMap<String, BroadcastReceiver> getReceiverMap() {
        return receivers;
    }

    public static HashMap<String, String> getReceiverPaths() {
        return receiverPaths;
    }

    /**
     * Returns null when no class names are listed for the action.
     */
    public static ArrayList<String> getLocalPaths(String type) {
        return localPaths.get(type);
    }

    public static void putLocalPaths(String type, ArrayList<String> paths) {
        localPaths.put(type, paths);
    }

    /**
     * Replaces the list for the action and returns the previous list, or null, as HashMap.put
     * does.
     */
    public static List<BroadcastReceiver> putLocalReceivers(String type, List<BroadcastReceiver> receiverList) {

        return localReceivers.put(type, receiverList);
    }

    public static List<BroadcastReceiver> getLocalReceivers(String type) {
        return localReceivers.get(type);
    }

    /**
     * Delivers the intent to the local receivers configured for action, creating them from
     * localPaths and caching them in localReceivers. Returns true once a local broadcast is sent.
     * With no local receivers, a completion action returns false so that dispatchIntent, its
     * caller for that action, does its own sends; any other action is handed to dispatchIntent and
     * false is returned.
     */
    public static boolean sendLocalOrGlobal(Context context, String action, final Intent intent) {

        if (context == null)
            return false;

        try {

            PushHandler.getInstance().initialize(context);
            List<String> localPath = PushConfig.getLocalPaths(action);
            List<BroadcastReceiver> localReceiver = PushConfig.getLocalReceivers(action);

            if (localReceiver == null) {
                localReceiver = new ArrayList<BroadcastReceiver>();
            }
            DebugLog.verboseMessage("localpath : " + localPath);
            DebugLog.verboseMessage("action : " + action);

            // Receivers are built only when none are cached; an unknown class name is logged and
            // skipped, so the remaining names are still tried.
            if (localReceiver.size() <= 0) {
                for (String lPath : localPath) {

                    try {
                        Class<?> clazz = Class.forName(lPath);
                        BroadcastReceiver mclass = (BroadcastReceiver) clazz.newInstance();
                        if (!localReceiver.contains(mclass)) {
                            IntentFilter filter = new IntentFilter();

                            filter.addAction(context.getPackageName() + action);

                            (LocalBroadcastManager.getInstance(context)).registerReceiver(mclass, filter);
                            DebugLog.infoMessage(mclass.getClass().getName());
                            localReceiver.add(mclass);
                            putLocalReceivers(action, localReceiver);
                        }
                    } catch (ClassNotFoundException e) {
                        DebugLog.errorMessage("wrong localpath & fail : " + lPath);

                    }
                }
            }

            if (localReceiver != null && localReceiver.size() > 0) {
                DebugLog.infoMessage("send localbroadcast data");
                // The LOCAL_BROADCAST extra is set on the caller's intent, so it is still present
                // when dispatchIntent later sends the same object system-wide.
                intent.putExtra("LOCAL_BROADCAST", "TRUE");
                (LocalBroadcastManager.getInstance(context)).sendBroadcast(intent);
                return true;
            } else {
                // For a completion action, calling dispatchIntent here would route straight back
                // into this method, so false is returned instead.
                if (action.contains(".ACTION_COMPLETED"))
                    return false;
                dispatchIntent(context, intent);

            }
        } catch (Exception e) {
            DebugLog.exceptionInfo(e);
        }

        return false;
    }

}
