/*
 * Click handler that opens the configuration screen by passing its stored navigator to
 * XNavigator.openConfig; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorConfigClickListener implements View.OnClickListener {
	public final XNavigator navigator;

	public NavigatorConfigClickListener(XNavigator xNavigator) {
		this.navigator = xNavigator;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		XNavigator.openConfig(this.navigator);
	}
}
