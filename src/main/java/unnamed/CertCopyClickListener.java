/*
 * Forwards each click to the static startImport of the owning XecureSmartCertMgrCopySimple screen,
 * passing that screen and the clicked view.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopySimple;

public class CertCopyClickListener implements View.OnClickListener {

    public final XecureSmartCertMgrCopySimple owner;

    public CertCopyClickListener(XecureSmartCertMgrCopySimple owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        XecureSmartCertMgrCopySimple.startImport(owner, v);
    }
}
