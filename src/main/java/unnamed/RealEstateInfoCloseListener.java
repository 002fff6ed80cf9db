/*
 * Closes the given activity on any click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import kr.go.norletix.browser.RealEstateInfoActivity;

public class RealEstateInfoCloseListener implements View.OnClickListener {
    public final RealEstateInfoActivity activity;

    public RealEstateInfoCloseListener(RealEstateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
