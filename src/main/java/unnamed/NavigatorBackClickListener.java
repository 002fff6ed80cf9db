/*
 * Click handler that sends the wrapped XNavigator back through its static goBack.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorBackClickListener implements View.OnClickListener{
    public final XNavigator navigator;

    public NavigatorBackClickListener(XNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        XNavigator.goBack(navigator);
    }
}
