package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

import kr.go.norletix.browser.RealEstateInfoActivity;
import kr.go.norletix.util.IROSConfig;

/**
 * 페이지가 사이트 밖으로 나가면 자바스크립트 인터페이스를 없앤다.
 */
public class BlockedHostRunnable implements Runnable {
    /** Web views already reloaded without the interfaces; nothing adds them back. */
    private static final Map<WebView, Boolean> reloaded = new WeakHashMap<WebView, Boolean>();
    public final RealEstateInfoActivity.RealEstateWebClient owner;
    public final WebView webView;

    public BlockedHostRunnable(RealEstateInfoActivity.RealEstateWebClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        String host = Uri.parse(webView.getUrl()).getHost();
        if (!IROSConfig.getHostDomain().equals(host)) {
            webView.removeJavascriptInterface("bridge");
            webView.removeJavascriptInterface("XecureWeb");
            // The removal shows from the next load, so the page is reloaded, once per web view (the
            // reload's requests run this again); not the pages the screen lets in (identity check,
            // payment).
            if (!"safe.ok-name.co.kr".equals(host) && !"www.vpay.co.kr".equals(host) && !"mpi.dacom.net".equals(host)
                    && reloaded.put(webView, Boolean.TRUE) == null) {
                webView.reload();
            }
        }
    }
}
