/*
 * Forwards a click on its view to the de-enveloping activity's cancel handler, passing the clicked
 * view through unchanged.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDeenvelopWithCert;

public class CertDeenvelopCancelListener implements View.OnClickListener {
    public final XecureSmartFileDeenvelopWithCert activity;

    public CertDeenvelopCancelListener(XecureSmartFileDeenvelopWithCert activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick(v);
    }
}
