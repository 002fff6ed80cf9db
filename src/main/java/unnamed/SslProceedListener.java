/*
 * Dialog click listener that holds a WebView page client and an SslErrorHandler; onClick calls
 * proceed on the handler, so loading continues despite the reported SSL error.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import kr.go.norletix.browser.IROSBrowser;

/**
 * DialogInterface.OnClickListener that answers an SSL error with 'proceed'
 */
public class SslProceedListener implements DialogInterface.OnClickListener {

    public final IROSBrowser.PageViewClient certCallback;
    public final SslErrorHandler handler;

    public SslProceedListener(IROSBrowser.PageViewClient certCallback, SslErrorHandler handler) {
        this.certCallback = certCallback;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any dialog button wired to this listener leads to proceed.
        handler.proceed();
    }
}
