/*
 * When clicked, opens the change-password flow of the held action menu through CertActionMenu's
 * static accessor.
 */
package unnamed;

import android.view.View;

public class ChangePasswordClickListener implements View.OnClickListener {
    public final CertActionMenu menu;

    public ChangePasswordClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        CertActionMenu.accessOpenChangePassword(menu);
    }
}
