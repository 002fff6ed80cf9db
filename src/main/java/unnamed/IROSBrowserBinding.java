/*
 * Binds the browser's web view, progress bar and navigator fields to views found in source, and
 * nulls them on unbind, which works once.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.nortevia.xecure.ui.browser.XNavigator;

import kr.go.norletix.R;
import kr.go.norletix.browser.IROSBrowser;

/**
 * IROSBrowser 의 view binding.
 */
public class IROSBrowserBinding<T extends IROSBrowser> implements Unbinder {
    public T target;

    public IROSBrowserBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mWebView = finder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
        target.mXNavigator = finder.findRequiredViewAsType(source, R.id.mXNavigator, "field 'mXNavigator'", XNavigator.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // The last step of unbind nulls target, so a repeat call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mWebView = null;
        target.mProgress = null;
        target.mXNavigator = null;
        this.target = null;
    }
}
