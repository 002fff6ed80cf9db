/*
 * Forwards each click, with the clicked view, to XecureSmartVerifyVid.performConfirm for the
 * activity given at construction.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartVerifyVid;

public class VerifyVidConfirmListener implements View.OnClickListener {
    public final XecureSmartVerifyVid activity;

    public VerifyVidConfirmListener(XecureSmartVerifyVid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XecureSmartVerifyVid.performConfirm(activity, v);
    }
}
