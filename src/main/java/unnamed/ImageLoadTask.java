/*
 * Stores path info built from the three strings on the browser, downloads the file found by
 * appending ".env" to the directory into the archive named by that info, then messages the
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import java.net.URL;

import kr.go.norletix.browser.IROSBrowser;

/**
 * 등기기록 첫 이미지를 내려받아 복호화한 다음 handler 에 알린다.
 */
public class ImageLoadTask implements Runnable {
    public final IROSBrowser browser;
    public final String webFileDir;
    public final String irOrIc;
    public final String total;
    public final Handler handler;

    public ImageLoadTask(IROSBrowser browser, String webFileDir, String irOrIc, String total, Handler handler) {
        this.browser = browser;
        this.webFileDir = webFileDir;
        this.irOrIc = irOrIc;
        this.total = total;
        this.handler = handler;
    }

    @Override
    public void run() {
        FilePathInfo pi = new FilePathInfo(webFileDir, irOrIc, total);
        IROSBrowser.setImageInfo(browser, pi);
        try {
            // A malformed URL also ends up in the catch.
            IROSBrowser.downloadToArchive(browser, new URL(webFileDir + ".env"), pi.getFileName());
        } catch (Exception e) {
            Log.e(IROSBrowser.getTag(browser), "" + e.getMessage());
        }
        // Sent after both success and failure, since the catch only logs.
        handler.sendEmptyMessage(-1);
    }
}
