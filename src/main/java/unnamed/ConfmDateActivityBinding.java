/*
 * Binder for ConfmDateActivity in the ButterKnife style: the constructor looks up the navigator,
 * web view and progress bar by id and stores them on the target, and unbind clears them after the
 * base unbind.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Finder;

import com.nortevia.xecure.ui.browser.XNavigator;

import kr.go.norletix.R;
import kr.go.norletix.browser.ConfmDateActivity;

public class ConfmDateActivityBinding<T extends ConfmDateActivity> extends BaseActivityBinding<T> {
	public ConfmDateActivityBinding(T target, Finder finder, Object source) {
		super(target, finder, source);

		// findRequiredViewAsType fails when a view is missing or of the wrong type, so a layout
		// without any of these ids stops binding here.
		target.mXNavigator = finder.findRequiredViewAsType(source, R.id.xnavigator, "field 'mXNavigator'", XNavigator.class);
		target.mWebView = finder.findRequiredViewAsType(source, R.id.bankwebview, "field 'mWebView'", WebView.class);
		target.mProgress = finder.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.mXNavigator = null;
		target.mWebView = null;
		target.mProgress = null;
	}
}
