/*
 * Click listener that ignores the clicked view and calls the static XNavigator.q on the navigator
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorClickListener7 implements View.OnClickListener {
    public final XNavigator navigator;

    public NavigatorClickListener7(XNavigator xNavigator) {
        this.navigator = xNavigator;
    }

    @Override
    public void onClick(View v) {
        XNavigator.q(this.navigator);
    }
}
