/*
 * Serializable holder for the device and user values used in push registration, with defaults in
 * place before any setter runs. GcmPushRegistrar.registerDevice fills regId, deviceId, pushType,
 * userType and pushPsid from stored settings, and registerOrUpdate copies the stored PSID into
 * pushToken. osType and userRole have no setter and keep their defaults unless the public fields
 * are assigned directly. appId, hashKey and appVersion have setters but no getters.
 */
package unnamed;

import java.io.Serializable;

public class PushInfo implements Serializable {

    /**
     * Every field starts as a non-null string, so the getters never return null unless a setter
     * was passed null.
     */
    public String regId = "";
    public String userType = "GUEST";
    public String deviceId = "";   // 기기정보
    public String osType = "A";
    /**
     * registerDevice in GcmPushRegistrar replaces this with "GCM".
     */
    public String pushType = "UPNS";
    public String pushPsid = "";
    public String serviceType = "";
    public String memberType = "GUEST";
    public String pushToken = "";
    public String pushDate = "";
    public String hashKey = "";
    public String appId = "";
    public String userRole = "user";
    public String appVersion = "3.6";

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {

        return deviceId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getOsType() {
        return osType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushPsid(String pushPsid) {
        this.pushPsid = pushPsid;
    }

    public String getPushPsid() {
        return pushPsid;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getPushDate() {
        return pushDate;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setHashKey(String hashKey) {
        this.hashKey = hashKey;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
