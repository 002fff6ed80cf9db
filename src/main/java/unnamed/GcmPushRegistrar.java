/*
 * Abstract push client in which each method picks a task code and passes the context and a payload
 * to the inherited startTask, which acts on that code. Before choosing a code, the registration
 * methods read stored settings: a date under key "0", a period under key "1" or "2", and a stored
 * PSID. Dates are compared as integers, so the stored date and the string that formatDaysAgo
 * returns must both be numeric.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public abstract class GcmPushRegistrar extends PushServerClient {

    public static final String TAG = "XX";

    /**
     * Both branches start task 0, so the date comparison only decides whether the extra log line
     * is written. The period defaults to 2 and is negated before it reaches formatDaysAgo, so 2
     * becomes -2.
     */
    public void checkAndRegister(Context con, PushInfo pInfo) {
        int localUpdatePeriod = PushConfig.getIntValue("2", con, 2);
        String localUpdateDate = PushConfig.getStringValue("0", con, "0");

        DateHelper date = new DateHelper();
        String chkDate = date.formatDaysAgo(localUpdatePeriod * -1, "");
        // parseInt throws NumberFormatException if either string is not numeric; the default "0"
        // parses to 0 and is also matched by the "0" check.
        int nLocalUpdateDate = Integer.parseInt(localUpdateDate);
        int nChkDate = Integer.parseInt(chkDate);

        if("0".equals(localUpdateDate) || (nLocalUpdateDate < nChkDate)){
            // 최초 등록푸시이거나, 마지막 갱신시간이 갱신 주기를 초과하면 등록을 한다.
            startTask(con, pInfo, 0);
            Logger.log(TAG, "#### registService ~~! CHECK_ON_PUSHSERVICE");
        } else {
            // 그 외의 경우에도 등록을 요청한다.
            startTask(con, pInfo, 0);
        }
    }

    public void sendPushData(Context con, PushData pdata) {
        startTask(con, pdata, 7);
    }

    public void sendPushTarget(Context con, MessageRequest pdata) {
        startTask(con, pdata, 8);
    }

    public void sendPushString(Context con, String msg) {
        startTask(con, msg, 10);
    }

    public void sendPushJson(Context con, JSONObject json){
        startTask(con, json, 14);
    }

    public void requestUpdate(Context con, PushInfo pInfo) {
        startTask(con, pInfo, 4);
    }

    public void sendPushDataAlt(Context con, PushData pData) {
        startTask(con, pData, 6);
    }

    public void sendPushStringAlt(Context con, String msg) {
        startTask(con, msg, 11);
    }

    public void sendPushJsonAlt(Context con, JSONObject json){
        startTask(con, json, 15);
    }

    /**
     * Builds a new PushInfo from stored settings instead of taking one, replacing the defaults of
     * regId, deviceId, pushType, userType and pushPsid, and then starts task 3.
     */
    public void registerDevice(Context con) {
        PushInfo pInfo = new PushInfo();
        pInfo.setRegId(PushConfig.getResolvedPackageName(con));
        pInfo.setDeviceId(PushConfig.getConfigString("DEVICE_ID", con));
        pInfo.setPushType("GCM");
        pInfo.setUserType(PushConfig.getStringValue("CUID", con, "GUEST"));
        pInfo.setPushPsid(PushConfig.getConfigString("GCM_PSID", con));

        startTask(con, pInfo, 3);
    }

    /**
     * Compares the stored PSID with the one in pInfo. An empty stored value starts task 1; a
     * different value copies the stored PSID into pushToken and starts task 2; a match starts task
     * 1 as well.
     */
    public void registerOrUpdate(Context con, PushInfo pInfo) {
        String tmpPsid = PushConfig.getConfigString("GCM_PSID", con);
        String tmpMsg = "";
        // 1. PUSH 서비스 등록의 최초지의 여부
        if (tmpPsid.equals("")) {
            startTask(con, pInfo, 1);
            tmpMsg = "[registService] REGISTER_PUSHSERVICE 1";
        }
        // 2. PUSH 서비스 등록후에 PSID 값이 변경된 경우
        else if (!tmpPsid.equals(pInfo.getPushPsid())) {
            pInfo.setPushToken(tmpPsid);
            pInfo.setPushPsid(pInfo.getPushPsid());
            startTask(con, pInfo, 2);
            tmpMsg = "[registService] UPDATE_PUSHSERVICE 2";
        }
        // 6. 앱을 재실행시 서버에서 재등록 처리
        else {
            // These date values feed only the log line and have no effect on which task is chosen.
            DateHelper date = new DateHelper();
            int localUpdatePeriod = PushConfig.getIntValue("1", con, 1);
            String localUpdateDate = PushConfig.getStringValue("0", con, "0");
            String chkDate = date.formatDaysAgo(localUpdatePeriod * -1, "");
            int nLocalUpdateDate = Integer.parseInt(localUpdateDate);
            int nChkDate = Integer.parseInt(chkDate);
            Logger.log(TAG, "[registService] localUpdateDate:" + localUpdateDate + ", chkDate:" + nChkDate);
            pInfo.setPushToken(tmpPsid);
            pInfo.setPushPsid(pInfo.getPushPsid());

            startTask(con, pInfo, 1);
            tmpMsg = "[registService] REGISTER_PUSHSERVICE 6";
        }
        Logger.log(TAG, tmpMsg);
    }

    public void requestServiceStop(Context con, PushInfo pInfo) {
        startTask(con, pInfo, 13);
    }

    public void requestServiceStart(Context con, PushInfo pInfo) {
        startTask(con, pInfo, 5);
    }

    /**
     * Example: a period of 1 is passed as -1. If the stored date parses to 20 and the check date
     * to 21, then 20 < 21 and task 0 starts; an equal or later stored date starts task 1.
     */
    public void upPushServiceDate(Context con, PushInfo pInfo) {
        Logger.log(TAG, "##### upPushServiceDate call");
        DateHelper date = new DateHelper();
        int localUpdatePeriod = PushConfig.getIntValue("1", con, 1);
        String localUpdateDate = PushConfig.getStringValue("0", con, "0");
        int nLocalUpdateDate = Integer.parseInt(localUpdateDate);
        String chkDate = date.formatDaysAgo(localUpdatePeriod * -1, "");
        int nChkDate = Integer.parseInt(chkDate);

        Logger.log(TAG, "######### checkLocalUpdateDate:" + localUpdateDate + " ::: checkDate:" + nChkDate);
        // 로컬에 업데이트 날짜가 설정되어 있지 않거나 갱신 주기를 초과한 경우
        if ("0".equals(localUpdateDate) || (nLocalUpdateDate < nChkDate)) {
            startTask(con, pInfo, 0);
        } else {
            startTask(con, pInfo, 1);
        }
    }
}
