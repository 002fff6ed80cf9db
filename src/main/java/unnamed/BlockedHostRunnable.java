/*
 * Compares the web view's current host with the configured host domain. On a mismatch it removes
 * both JavaScript interfaces and hands the host to InterceptRunnable.reloadOnce.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import kr.go.norletix.browser.RealEstateInfoActivity;
import kr.go.norletix.util.IROSConfig;

/**
 * 페이지가 사이트 밖으로 나가면 자바스크립트 인터페이스를 없앤다.
 */
public class BlockedHostRunnable implements Runnable {
    public final RealEstateInfoActivity.RealEstateWebClient owner;
    public final WebView webView;

    public BlockedHostRunnable(RealEstateInfoActivity.RealEstateWebClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        String host = Uri.parse(webView.getUrl()).getHost();
        // equals is called on the configured domain, so a URL with no host (null) also counts as
        // outside.
        if (!IROSConfig.getHostDomain().equals(host)) {
            webView.removeJavascriptInterface("bridge");
            webView.removeJavascriptInterface("XecureWeb");
            InterceptRunnable.reloadOnce(webView, host);
        }
    }
}
