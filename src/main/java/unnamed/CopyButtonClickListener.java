/*
 * Click listener that forwards each click, with its view, to the certificate copy screen's
 * onButtonClick; it holds only that screen.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopy;

public class CopyButtonClickListener implements View.OnClickListener {
    public final XecureSmartCertMgrCopy activity;

    public CopyButtonClickListener(XecureSmartCertMgrCopy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClick(v);
    }
}
