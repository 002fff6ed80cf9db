/*
 * Binds the progress bar, web view and navigator of RealEstateInfoActivity from its layout by id
 * after the base binding runs, and clears the same three fields on unbind.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.nortevia.xecure.ui.browser.XNavigator;

import kr.go.norletix.R;
import kr.go.norletix.browser.RealEstateInfoActivity;

/**
 * RealEstateInfoActivity 의 view binding.
 */
public class RealEstateInfoActivityBinding<T extends RealEstateInfoActivity> extends BaseActivityBinding<T> {

    public RealEstateInfoActivityBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // Each lookup is required: if the id is missing or has another type, it fails, naming the
        // field given in the string.
        target.mProgress = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgress'", ProgressBar.class);
        target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
        target.mXNavigator = finder.findRequiredViewAsType(source, R.id.navigator, "field 'mXNavigator'", XNavigator.class);
    }

    @Override
    public void unbind() {
        // Keeps a local reference so these fields can still be cleared after super.unbind() has
        // run.
        T target = this.target;

        super.unbind();

        target.mProgress = null;
        target.mWebView = null;
        target.mXNavigator = null;
    }
}
