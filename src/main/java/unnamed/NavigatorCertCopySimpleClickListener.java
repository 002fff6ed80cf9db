/*
 * Forwards a view click to the static XNavigator.openCertCopySimple with the navigator captured at
 * construction, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorCertCopySimpleClickListener implements View.OnClickListener {
    public final XNavigator navigator;

    public NavigatorCertCopySimpleClickListener(XNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View view) {
        XNavigator.openCertCopySimple(navigator);
    }
}
