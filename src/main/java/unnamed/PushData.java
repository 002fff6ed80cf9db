/*
 * Serializable holder of push message fields, so it can be put in an Intent or Bundle.
 * PushServerClient reads it through the getters in registerSentAck and registerSendResult. Every
 * field starts as "", so a field that was never filled is sent as an empty parameter, not null.
 */
package unnamed;

import java.io.Serializable;

/**
 * One received push message, as sent back in receive and read confirmations.
 */
public class PushData implements Serializable {
    /**
     * Fields are public and set directly; the getters only read them.
     */
    public String pushType = "";
    public String confirmMode = "";
    public String publishData = "";
    /**
     * seqNo, cuid, appId, psid, pnsId, sendDate, senderCode, statusKind and dbIn go into both the
     * receive ack and the send result; messageUniqueKey, badgeNo and pushKey go only into the send
     * result.
     */
    public String seqNo = "";
    public String psid = "";
    public String cuid = "";
    public String appId = "";
    public String pnsId = "";
    public String sendDate = "";
    public String senderCode = "";
    public String messageUniqueKey = "";
    public String statusKind = "";
    public String dbIn = "";
    public String badgeNo = "";
    public String pushKey = "";
    /**
     * In PushServerClient this is only the fallback base URL when RECEIVER_SERVER_URL is not
     * configured.
     */
    public String serverUrl = "";

    public String getPushType() {
        return this.pushType;
    }

    public String getConfirmMode() {
        return this.confirmMode;
    }

    public String getPublishData() {
        return this.publishData;
    }

    public String getSeqNo() {
        return this.seqNo;
    }

    public String getPsid() {
        return this.psid;
    }

    public String getCuid() {
        return this.cuid;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getPnsId() {
        return this.pnsId;
    }

    public String getSendDate() {
        return this.sendDate;
    }

    public String getSenderCode() {
        return this.senderCode;
    }

    public String getMessageUniqueKey() {
        return this.messageUniqueKey;
    }

    public String getStatusKind() {
        return this.statusKind;
    }

    public String getDbIn() {
        return this.dbIn;
    }

    public String getBadgeNo() {
        return this.badgeNo;
    }

    public String getPushKey() {
        return this.pushKey;
    }

    public String getServerUrl() {
        return this.serverUrl;
    }
}
