/*
 * Wraps the native upload calls for one session. upload delegates to uploadWithCookie with no
 * cookie, which builds the URL and picks the cookie or cookieless native call. getProgress polls
 * the session's percentage, and cancel raises both a local flag and the native cancel flag.
 */
package unnamed;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.core.CoreWrapper;

/**
 * 보안 세션으로 암호화한 요청(encryptedString)으로 파일을 올린다. 결과는 서버 응답, 취소되면 "CANCEL".
 */
public class Uploader {
    public final long sessionId;
    /**
     * volatile so that a cancel made on another thread is seen by the thread blocked in the
     * upload.
     */
    public volatile boolean cancelled;

    public Uploader(long sessionId) {
        this.sessionId = sessionId;
    }

    public String upload(String xaddr, String path, String queryString, String hostName, int port,
                         String infilePath, String encryptedString, int isCancel) {
        return uploadWithCookie(xaddr, path, queryString, hostName, port, infilePath, encryptedString, null, isCancel);
    }

    public String uploadWithCookie(String xaddr, String path, String queryString, String hostName, int port,
                                   String infilePath, String encryptedString, String cookie, int isCancel) {
        String url = "http://" + hostName + ":" + port + path;
        String result = cookie == null
                ? CoreWrapper.uploadFile(sessionId, url, infilePath, encryptedString, XApplication.getUserAgent(), 30,
                        xaddr, queryString, isCancel)
                : CoreWrapper.uploadFileCookie(sessionId, url, infilePath, encryptedString, XApplication.getUserAgent(),
                        30, xaddr, queryString, cookie, isCancel);
        // Checked after the native call returns, so a cancel made during the upload wins over
        // whatever the server answered.
        if (cancelled) {
            return "CANCEL";
        }
        // A null native result is returned as the empty string.
        return result == null ? "" : result;
    }

    public int getProgress() {
        return CoreWrapper.getUploadPercent(sessionId);
    }

    public void cancel() {
        cancelled = true;
        CoreWrapper.setUploadIsCancel(sessionId);
    }
}
