/*
 * Wraps one CoreWrapper download session. Both download forms go through downloadWithCookie, which
 * picks the native call with or without a cookie, while getProgress and cancel work on the same
 * sessionId from other threads. cancel sets a flag before it tells the native side, and that flag
 * is checked after the native call returns.
 */
package unnamed;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.core.CoreWrapper;

/**
 * 보안 세션으로 암호화한 요청(encString)으로 파일을 내려받는다. 결과는 저장한 파일 경로, 취소되면 "CANCEL".
 */
public class Downloader {
    public final long sessionId;
    /**
     * The flag is volatile so that a cancel made on another thread is seen by the thread that is
     * waiting in the download.
     */
    public volatile boolean cancelled;

    public Downloader(long sessionId) {
        this.sessionId = sessionId;
    }

    public String download(String xaddr, String path, String queryString, String hostName, int port,
                           String targetFilePath, String downloadFilePath, String encString) {
        return downloadWithCookie(xaddr, path, queryString, hostName, port, targetFilePath, downloadFilePath, encString, null);
    }

    public String downloadWithCookie(String xaddr, String path, String queryString, String hostName, int port,
                                     String targetFilePath, String downloadFilePath, String encString, String cookie) {
        String url = "http://" + hostName + ":" + port + path;
        String result = cookie == null
                ? CoreWrapper.downloadFile(sessionId, url, targetFilePath, downloadFilePath,
                        XApplication.getUserAgent(), 30, encString, xaddr, "UTF-8", 0)
                : CoreWrapper.downloadFileCookie(sessionId, url, targetFilePath, downloadFilePath,
                        XApplication.getUserAgent(), 30, encString, xaddr, "UTF-8", cookie, 0);
        // Once cancelled, the native result is discarded and "CANCEL" is returned, even if the
        // download had finished.
        if (cancelled) {
            return "CANCEL";
        }
        // A null native result becomes an empty string, so callers never receive null.
        return result == null ? "" : result;
    }

    public int getProgress() {
        return CoreWrapper.getDownloadPercent(sessionId);
    }

    public void cancel() {
        cancelled = true;
        CoreWrapper.setDownloadIsCancel(sessionId);
    }
}
