/*
 * Runnable that loads the stored URL into the interface's webview, so the load runs on whichever
 * thread executes this task.
 */
package unnamed;

import kr.go.norletix.browser.JavaScriptInterface;

public class LoadUrlTask implements Runnable {
   public final JavaScriptInterface jsInterface;
   public final String url;

   public LoadUrlTask(final JavaScriptInterface jsInterface, final String url) {
      this.jsInterface = jsInterface;
      this.url = url;
   }

   @Override
   public void run() {
      this.jsInterface.webview.loadUrl(this.url);
   }
}
