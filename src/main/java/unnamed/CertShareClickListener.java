/*
 * Forwards a view click to the static ImportCertWithCertShare.handleShareClick, passing the share
 * instance captured at construction. The clicked view itself is ignored.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.certshare.ImportCertWithCertShare;

public class CertShareClickListener implements View.OnClickListener {
    public final ImportCertWithCertShare share;

    public CertShareClickListener(ImportCertWithCertShare share) {
        this.share = share;
    }

    @Override
    public void onClick(View view) {
        ImportCertWithCertShare.handleShareClick(share);
    }
}
