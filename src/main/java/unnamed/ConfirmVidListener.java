/*
 * Click listener that forwards each click and its view to the VID input screen's submitVid; it
 * keeps no other state.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartInputVID;

public class ConfirmVidListener implements View.OnClickListener {
    public final XecureSmartInputVID activity;

    public ConfirmVidListener(XecureSmartInputVID activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitVid(v);
    }
}
