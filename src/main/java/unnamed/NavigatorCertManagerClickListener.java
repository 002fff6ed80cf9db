/*
 * Click handler that opens the certificate manager for the stored navigator through XNavigator's
 * static helper.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.browser.XNavigator;

public class NavigatorCertManagerClickListener implements View.OnClickListener {
  public final XNavigator navigator;

  public NavigatorCertManagerClickListener(XNavigator navigator) {
    this.navigator = navigator;
  }

  @Override
  public void onClick(View v) {
    XNavigator.openCertManager(navigator);
  }
}
