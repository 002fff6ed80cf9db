/*
 * Body of the download worker. It chooses the cookie or the plain Downloader call from the
 * screen's fields, stores the returned string on the screen, and then sends exactly one outcome
 * message through the screen's Handler. The error messages are cleared first, so the error code
 * checked afterwards reflects only this run.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;

public class DownloadRunnable implements Runnable {
    public final XecureSmartFileDownload download;

    public DownloadRunnable(XecureSmartFileDownload download) {
        this.download = download;
    }

    @Override
    public void run() {
        Downloader downloader = this.download.getDownloader();
        this.download.getErrorMessages().clear();
        String result;
        String cookie = this.download.getCookie();
        // An empty cookie counts as none, so only a non-empty value goes to downloadWithCookie.
        if (cookie != null && !"".equals(cookie)) {
            result = downloader.downloadWithCookie(this.download.getXAddress(), this.download.getPath(),
                    this.download.getQueryString(), this.download.getHostName(), this.download.getPort(),
                    this.download.getTargetFilePath(), this.download.getDownloadFilePath(),
                    this.download.getEncString(), cookie);
        } else {
            result = downloader.download(this.download.getXAddress(), this.download.getPath(),
                    this.download.getQueryString(), this.download.getHostName(), this.download.getPort(),
                    this.download.getTargetFilePath(), this.download.getDownloadFilePath(),
                    this.download.getEncString());
        }
        this.download.setResult(result);

        // Same outcome codes as the upload task: 3 done, 4 cancelled, 10 error.
        if (this.download.getErrorMessages().getErrorCode() == 0) {
            this.download.getHandler().sendEmptyMessage(3);
        } else if ("CANCEL".equals(result)) {
            this.download.getHandler().sendEmptyMessage(4);
        } else {
            this.download.getHandler().sendEmptyMessage(10);
        }
    }
}
