/*
 * Click handler that calls CertActionMenu.accessOpenVerifyVid on its menu; the clicked view is
 * ignored.
 */
package unnamed;

import android.view.View;

public class OwnerVerifyClickListener implements View.OnClickListener {
    public final CertActionMenu menu;

    public OwnerVerifyClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        CertActionMenu.accessOpenVerifyVid(menu);
    }
}
