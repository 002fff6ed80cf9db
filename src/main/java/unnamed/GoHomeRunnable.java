package unnamed;

import kr.go.norletix.browser.JavaScriptInterface;

/**
 * 홈 페이지를 연다.
 */
public class GoHomeRunnable implements Runnable {
    public final JavaScriptInterface bridge;

    public GoHomeRunnable(JavaScriptInterface bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.webview.loadUrl(ServerPath.HOME.buildUrl());
    }
}
