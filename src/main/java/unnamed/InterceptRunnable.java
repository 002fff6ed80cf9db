package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.util.IROSConfig;

/**
 * 페이지가 사이트 밖으로 나가면 자바스크립트 인터페이스를 없앤다.
 */
public class InterceptRunnable implements Runnable {
    /** Web views already reloaded without the interfaces; nothing adds them back. */
    private static final Map<WebView, Boolean> reloaded = new WeakHashMap<WebView, Boolean>();
    public final IROSBrowser.PageViewClient owner;
    public final WebView webView;

    public InterceptRunnable(IROSBrowser.PageViewClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public void run() {
        String host = Uri.parse(webView.getUrl()).getHost();
        if (!IROSConfig.getHostDomain().equals(host)) {
            webView.removeJavascriptInterface("bridge");
            webView.removeJavascriptInterface("XecureWeb");
            reloadOnce(webView, host);
        }
    }

    /**
     * The removal shows from the next load, so the page is reloaded, once per web view (the
     * reload's requests run the removal again); not the pages the screens let in (identity check,
     * payment). Also used by BridgeRemovalTask and BlockedHostRunnable.
     */
    static void reloadOnce(WebView webView, String host) {
        if (!"safe.ok-name.co.kr".equals(host) && !"www.vpay.co.kr".equals(host) && !"mpi.dacom.net".equals(host)
                && reloaded.put(webView, Boolean.TRUE) == null) {
            webView.reload();
        }
    }
}
