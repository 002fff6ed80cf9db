package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.util.IROSConfig;

/**
 * 페이지가 사이트 밖으로 나가면 자바스크립트 인터페이스를 없앤다.
 */
public class InterceptRunnable implements Runnable {
    public final IROSBrowser.PageViewClient owner;
    public final WebView webView;

    public InterceptRunnable(IROSBrowser.PageViewClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        if (!IROSConfig.getHostDomain().equals(Uri.parse(webView.getUrl()).getHost())) {
            webView.removeJavascriptInterface("bridge");
            webView.removeJavascriptInterface("XecureWeb");
        }
    }
}
