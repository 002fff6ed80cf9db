/*
 * Click listener that forwards every click, together with the clicked view, to
 * XecureSmartCertMgrInputVID.onSubmitClicked for the screen it was built with.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrInputVID;

public class InputVidClickListener implements android.view.View.OnClickListener {
    public final XecureSmartCertMgrInputVID input;

    public InputVidClickListener(XecureSmartCertMgrInputVID input) {
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        XecureSmartCertMgrInputVID.onSubmitClicked(this.input, view);
    }


}
