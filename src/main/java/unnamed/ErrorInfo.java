package unnamed;

import com.nortevia.xecure.core.CoreWrapper;

/**
 * CoreWrapper 의 마지막 오류, 세션 속성, 외부 저장 경로, 보안토큰(PKCS#11) 로그인을 다룬다.
 */
public class ErrorInfo {
    private static ErrorInfo instance;

    public static synchronized ErrorInfo getInstance() {
        if (instance == null) {
            instance = new ErrorInfo();
        }
        return instance;
    }

    public ErrorInfo() {
        CoreWrapper.ensureLoaded();
    }

    public void clearError() {
        CoreWrapper.resetError();
    }

    public void clear() {
        clearError();
    }

    public void reset() {
        clearError();
    }

    public void setLastError(int code) {
        CoreWrapper.setError(code);
    }

    public int getLastErrorCode() {
        return CoreWrapper.lastErrCode();
    }

    public int getErrorCode() {
        return getLastErrorCode();
    }

    public int getCode() {
        return getLastErrorCode();
    }

    public String getLastErrorMessage() {
        String msg = CoreWrapper.lastErrMsg();
        return msg == null ? "" : msg;
    }

    public String getErrorMessage() {
        return getLastErrorMessage();
    }

    public String getMessage() {
        return getLastErrorMessage();
    }

    /* ---- 세션 ---- */

    public String getAttribute(long sessionId, String name) {
        return CoreWrapper.getAttribute(sessionId, name);
    }

    public void setAttribute(long sessionId, String name, String value) {
        CoreWrapper.setAttribute(sessionId, name, value);
    }

    public void setHostName(long sessionId, String hostName) {
        CoreWrapper.setHostName(sessionId, hostName);
    }

    public int endSession(String sessionKey) {
        return CoreWrapper.deleteSession(sessionKey);
    }

    /* ---- 경로 ---- */

    public String getExternalPath() {
        return CoreWrapper.getExternalPath();
    }

    public void setExternalPath(String path) {
        CoreWrapper.setExternalPath(path);
    }

    public String getLocalPath() {
        return getExternalPath();
    }

    /* ---- 보안토큰 ---- */

    public boolean isPinNotSet() {
        return CoreWrapper.initSoftwareToken() != 0;
    }

    public int login(String tokenName, String pin) {
        return CoreWrapper.loginPKCS11(pin, tokenName);
    }

    public int onPinRetryLimit() {
        return CoreWrapper.lockSoftwareTokenPIN();
    }
}
