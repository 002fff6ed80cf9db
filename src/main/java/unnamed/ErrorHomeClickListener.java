/*
 * Dialog button handler that logs the click and points the owning browser's WebView at the main
 * page under the configured app host URL. It ignores which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import kr.go.norletix.browser.IROSBrowser;
import kr.go.norletix.util.IROSConfig;

public class ErrorHomeClickListener
  implements DialogInterface.OnClickListener
{
  public final IROSBrowser.PageViewClient owner;
  
  public ErrorHomeClickListener(IROSBrowser.PageViewClient client)
  {
    owner = client;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    Log.d(IROSBrowser.getTag(owner.browser), ">>> HOME clicked");
    owner.browser.mWebView.loadUrl(IROSConfig.getAppHostUrl() + "/m/main/PMainM.jsp");
  }
}
