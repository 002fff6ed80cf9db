/*
 * Menu click listener that opens copy-certificate by calling CertActionMenu's static accessor with
 * its menu.
 */
package unnamed;

import android.view.View;

public class CopyMenuClickListener implements View.OnClickListener {
    public final CertActionMenu menu;

    public CopyMenuClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        CertActionMenu.accessOpenCopyCertificate(menu);
    }
}
