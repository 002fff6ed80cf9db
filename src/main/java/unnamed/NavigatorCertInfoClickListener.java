/*
 * Click handler that calls XNavigator.openCertInfo for the navigator it was built with, ignoring
 * the clicked view.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorCertInfoClickListener implements View.OnClickListener {
	public final XNavigator navigator;
	public NavigatorCertInfoClickListener(XNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void onClick(View view) {
		XNavigator.openCertInfo(this.navigator);
	}

}
