/*
 * Strips the page-facing Java bridges from a WebView when its current URL's host does not equal
 * IROSConfig.getHostDomain(), then passes that host to InterceptRunnable.reloadOnce. As a Runnable
 * it has to be posted to the WebView's UI thread, because WebView calls are only allowed there.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import kr.go.norletix.browser.ConfmDateActivity;
import kr.go.norletix.util.IROSConfig;

public class BridgeRemovalTask implements Runnable {
    public final ConfmDateActivity.ConfmDateViewClient owner;
    public final WebView webView;

    public BridgeRemovalTask(ConfmDateActivity.ConfmDateViewClient owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    // Removes the JavaScript bridges once the page leaves the trusted host.
    @Override
    public void run() {
        String url = webView.getUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        // A null URL, or a URL with no host, counts as a mismatch. The comparison is exact and
        // case-sensitive.
        if (host == null || !host.equals(IROSConfig.getHostDomain())) {
            webView.removeJavascriptInterface("bridge");
            webView.removeJavascriptInterface("XecureWeb");
            // JavaScript only sees a removed interface after the page loads again, so a reload is
            // requested whenever a host is known.
            if (host != null) {
                InterceptRunnable.reloadOnce(webView, host);
            }
            Log.d(ConfmDateActivity.class.getSimpleName(), "[shouldInterceptRequest] \uc790\ubc14\uc2a4\ud06c\ub9bd\ud2b8\uc778\ud130\ud398\uc774\uc2a4 \uc0ad\uc81c");
        }
    }
}
