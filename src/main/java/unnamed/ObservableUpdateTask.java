/*
 * Runnable that hands a result string to the loaded page by loading a javascript: URL in the
 * browser's WebView; WebView calls belong on the UI thread, so it is posted there.
 */
package unnamed;

import kr.go.norletix.browser.IROSBrowser;

/**
 * 전자서명 처리 결과를 페이지의 f_certResult 로 넘긴다.
 */
public class ObservableUpdateTask implements Runnable {
    public final IROSBrowser browser;
    public final String message;

    public ObservableUpdateTask(IROSBrowser browser, String message) {
        this.browser = browser;
        this.message = message;
    }

    @Override
    public void run() {
        browser.mWebView.loadUrl("javascript:f_certResult('" + message + "')");
    }
}
