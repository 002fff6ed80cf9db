/*
 * Dialog button listener that rejects a WebView SSL error. Calling cancel on the SslErrorHandler
 * stops the WebView from going on with that load. The WebViewClient is only stored.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;

public class SslCancelListener implements DialogInterface.OnClickListener {
    public final WebViewClient owner;
    public final SslErrorHandler handler;

    public SslCancelListener(WebViewClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }
}
