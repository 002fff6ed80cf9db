/*
 * Menu click listener that opens the certificate detail by calling CertActionMenu's static
 * accessor with its menu.
 */
package unnamed;

import android.view.View;

public class DetailClickListener implements View.OnClickListener {
    public final CertActionMenu menu;

    public DetailClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        CertActionMenu.accessOpenCertDetail(menu);
    }
}
