/*
 * Cancel button of the PEM file encryption screen; forwards the click and the view to the
 * activity's onCancelClick.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPEM;

public class PemCancelListener implements View.OnClickListener {
    public final XecureSmartFileEnvelopWithPEM activity;

    public PemCancelListener(XecureSmartFileEnvelopWithPEM activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick(v);
    }
}
