/*
 * Serializable holder for the fields of one push send request; callers set the public fields
 * directly and read them back through getters that add no logic.
 */
package unnamed;

import java.io.Serializable;

/**
 * A message to send through the push server.
 */
public class MessageRequest implements Serializable {
    /**
     * Every field starts as an empty string, so a getter returns null only if a caller has
     * assigned null to that field.
     */
    public String serverUrl = "";
    public String cuid = "";
    public String psid = "";
    public String appId = "";
    public String pnsId = "";
    public String message = "";
    public String soundFile = "";
    public String badgeNo = "";
    public String priority = "";
    public String ext = "";
    public String serviceCode = "";
    public String senderCode = "";
    public String type = "";
    public String reserveDate = "";
    public String isPublicPush = "";

    /**
     * Getters return the stored value without trimming or checking it, so whatever a caller set,
     * including an empty string, is passed on as is.
     */
    public String getServerUrl() {
        return this.serverUrl;
    }

    public String getCuid() {
        return this.cuid;
    }

    public String getPsid() {
        return this.psid;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getPnsId() {
        return this.pnsId;
    }

    public String getMessage() {
        return this.message;
    }

    public String getSoundFile() {
        return this.soundFile;
    }

    public String getBadgeNo() {
        return this.badgeNo;
    }

    public String getPriority() {
        return this.priority;
    }

    public String getExt() {
        return this.ext;
    }

    public String getServiceCode() {
        return this.serviceCode;
    }

    public String getSenderCode() {
        return this.senderCode;
    }

    public String getType() {
        return this.type;
    }

    public String getReserveDate() {
        return this.reserveDate;
    }

    public String getIsPublicPush() {
        return this.isPublicPush;
    }
}
