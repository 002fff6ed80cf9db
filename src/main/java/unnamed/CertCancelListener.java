/*
 * Forwards a click on its view, with that view, to the envelope screen's onCancelClick.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithCert;

public class CertCancelListener implements View.OnClickListener {
    public final XecureSmartFileEnvelopWithCert activity;

    public CertCancelListener(XecureSmartFileEnvelopWithCert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick(v);
    }
}
