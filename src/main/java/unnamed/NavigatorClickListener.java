/*
 * On any click, tells the held navigator to load the URL it reports as its home page, through
 * XNavigator's static helpers.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorClickListener implements View.OnClickListener {

    public final XNavigator navigator;

    public NavigatorClickListener(XNavigator xNavigator) {

        this.navigator = xNavigator;
    }

    public void onClick(View v) {
        XNavigator.loadUrl(navigator, XNavigator.getHomeURL(navigator));
    }
}
