/*
 * Holds client and push-agent settings as mutable public fields with getters and setters, and is
 * Serializable. Several fields have defaults: version 3.6, deviceType mobile, userType user,
 * enabled true, and empty extra, referrer and sessionId. The manifest setters further down store
 * into existing fields. Each such field is therefore shared by two sets of accessors, and
 * whichever setter runs last decides what both readers see.
 */
package unnamed;

import java.io.Serializable;

public class ClientInfo implements Serializable {

    public String version = "3.6";
    public String extra = "";
    public String deviceType = "mobile";
    public String os;
    public String model;
    public String referrer = "";
    public String userType = "user";
    public String locale;
    public String region;

    public String appId;
    public String userId;
    public String name;
    public String nickname;
    public String email;
    public String phoneNumber;
    public String sessionId = "";
    /**
     * debugMode has a setter but no getter here, as do referrer, name, email, phoneNumber, model
     * and locale.
     */
    public boolean debugMode = false;
    public boolean autoLogin = false;
    public boolean enabled = true;
    public boolean rooted = false;
    public boolean testMode = false;
    public String carrier;
    public String deviceId;
    public String pushToken;

    public String getAppId() {
        return this.appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getRegion() {
        return this.region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getOs() {
        return this.os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserType() {
        return this.userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isAutoLogin() {
        return this.autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isRooted() {
        return this.rooted;
    }

    public void setRooted(boolean rooted) {
        this.rooted = rooted;
    }

    public boolean isTestMode() {
        return this.testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * carrier has no setter in this class, so getCarrier and getHashKey return null unless the
     * field is assigned directly.
     */
    public String getCarrier() {
        return this.carrier;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPushToken() {
        return this.pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Manifest settings without a field above.
    public String keyIndex;
    public String senderId;
    /**
     * securityEnabled, page, logServerUrl, timeout, customerCode, usePermission, agentApkName and
     * agentClasspath have setters here but no getters.
     */
    public boolean securityEnabled;
    public String page;
    public String logServerUrl;
    /**
     * Kept as a string; nothing in this class parses it.
     */
    public String timeout;
    public String customerCode;
    public boolean usePermission;
    public String agentApkName;
    public String agentClasspath;

    // The manifest values are kept in the fields that their readers use.
    public void setPushType(String pushType) {
        // Shares userId, so getUserId returns the push type after this call, and setUserId
        // overwrites it.
        this.userId = pushType;
    }

    public void setReceiverServerUrl(String receiverServerUrl) {
        // Shares os with setOs.
        this.os = receiverServerUrl;
    }

    /**
     * Reads os, so it returns whichever of setOs and setReceiverServerUrl ran last.
     */
    public String getPushDate() {
        return this.os;
    }

    /**
     * Reads carrier, the same field as getCarrier.
     */
    public String getHashKey() {
        return this.carrier;
    }

    /**
     * Reads version, which defaults to 3.6 and is also written by setVersion.
     */
    public String getAppVersion() {
        return this.version;
    }

    /**
     * Reads appId, which is written by setAppId.
     */
    public String getPushServerType() {
        return this.appId;
    }

    public void setAgentServiceType(String agentServiceType) {
        // Shares extra with setExtra and getExtra; extra defaults to empty.
        this.extra = agentServiceType;
    }

    public void setAgentPackageName(String agentPackageName) {
        // Shares deviceId with setDeviceId and getDeviceId.
        this.deviceId = agentPackageName;
    }

    public void setRestartInterval(String restartInterval) {
        // Shares nickname with setNickname and getNickname.
        this.nickname = restartInterval;
    }

    public void setReceiveConfirmType(String receiveConfirmType) {
        // Shares region with setRegion and getRegion.
        this.region = receiveConfirmType;
    }

    public void setPolicy(String policy) {
        // Shares userType, which stays user until this setter or setUserType runs.
        this.userType = policy;
    }

    public void setDataEncryption(boolean dataEncryption) {
        // Shares rooted with setRooted, so isRooted reports this flag.
        this.rooted = dataEncryption;
    }

    public void setFileLog(boolean fileLog) {
        // Shares testMode with setTestMode, so isTestMode reports this flag.
        this.testMode = fileLog;
    }

    public void setAllowGuest(boolean allowGuest) {
        // Shares enabled, which defaults to true and is read by isEnabled.
        this.enabled = allowGuest;
    }

    public void setSecurityIndexes(String securityIndexes) {
        // Read back through getKeyIndex.
        this.keyIndex = securityIndexes;
    }

    public String getKeyIndex() {
        return this.keyIndex;
    }

    public void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setLogServerUrl(String logServerUrl) {
        this.logServerUrl = logServerUrl;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setUsePermission(boolean usePermission) {
        this.usePermission = usePermission;
    }

    public void setAgentApkName(String agentApkName) {
        this.agentApkName = agentApkName;
    }

    public void setAgentClasspath(String agentClasspath) {
        this.agentClasspath = agentClasspath;
    }
}
