/*
 * Handler that closes the browser's progress dialog, works out a page type for the image's source
 * path, stops the download thread and opens the image viewer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kr.go.norletix.browser.IROSBrowser;

public class CertLoadHandler extends Handler {
    public final IROSBrowser browser;

    public CertLoadHandler(IROSBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message msg)  {
            // msg is never read, so every message runs these same steps.
            IROSBrowser.getProgressDialog(browser).dismiss();
            Context appContext = browser.getApplicationContext();

            String pageType = CertificateUtil.resolvePageType(appContext, IROSBrowser.getImageInfo(browser).getSourcePath());
            // The download thread is interrupted before the viewer opens.
            browser.downloadThread.interrupt();
            browser.openImageViewer(IROSBrowser.getImageInfo(browser), pageType);
    }
}
