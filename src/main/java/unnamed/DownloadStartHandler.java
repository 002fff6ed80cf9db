/*
 * Download listener for the browser's WebView. Each download request is handed to
 * CommonUtils.callBrowser with only its URL; the user agent, content disposition, MIME type and
 * length are not passed on.
 */
package unnamed;

import android.webkit.DownloadListener;

import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.util.CommonUtils;

/**
 * 웹뷰의 파일 다운로드는 외부 브라우저로 넘긴다.
 */
public class DownloadStartHandler implements DownloadListener {
    public final IROSBrowser browser;

    public DownloadStartHandler(IROSBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        CommonUtils.callBrowser(browser, url);
    }
}
