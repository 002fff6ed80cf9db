/*
 * Passes the stored navigator to a static XNavigator method on every click; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorYessignConnectClickListener implements View.OnClickListener {
    public final XNavigator navigator;

    public NavigatorYessignConnectClickListener(XNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        XNavigator.openYessignConnect(this.navigator);
    }
}
