/*
 * Dialog button listener that cancels a WebView SSL error by calling SslErrorHandler.cancel, so
 * the page with the certificate error is not loaded.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kr.go.norletix.browser.ConfmDateActivity;

public class ConfmDateSslCancelListener implements DialogInterface.OnClickListener {

  public final ConfmDateActivity.ConfmDateViewClient owner;
  public final SslErrorHandler handler;

    public ConfmDateSslCancelListener(ConfmDateActivity.ConfmDateViewClient confmDateViewClient, SslErrorHandler sslErrorHandler) {
    owner = confmDateViewClient;
    handler = sslErrorHandler;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    handler.cancel();
  }
}
