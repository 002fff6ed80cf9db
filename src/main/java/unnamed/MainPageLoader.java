/*
 * Runnable that loads the main page in the bridge's WebView: the configured app host URL with
 * /m/main/PMainM.jsp appended.
 */
package unnamed;

import kr.go.norletix.browser.JavaScriptInterface;
import kr.go.norletix.util.IROSConfig;

public class MainPageLoader implements Runnable {
  public final JavaScriptInterface bridge;

  public MainPageLoader(JavaScriptInterface bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    String mainUrl = IROSConfig.getAppHostUrl() + "/m/main/PMainM.jsp";
    bridge.webview.loadUrl(mainUrl);
  }
}
