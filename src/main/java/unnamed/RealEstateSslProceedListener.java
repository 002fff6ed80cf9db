/*
 * Dialog click listener that tells the WebView's SslErrorHandler to go on loading the page that
 * reported the SSL error.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kr.go.norletix.browser.RealEstateInfoActivity;

public class RealEstateSslProceedListener implements DialogInterface.OnClickListener {
    public final RealEstateInfoActivity.RealEstateWebClient owner;
    public final SslErrorHandler handler;

    public RealEstateSslProceedListener(RealEstateInfoActivity.RealEstateWebClient owner, SslErrorHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button this listener is set on continues the
        // load.
        handler.proceed();
    }
}
