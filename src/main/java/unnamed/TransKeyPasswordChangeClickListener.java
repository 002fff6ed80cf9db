package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.transkey.XecureSmartChangePasswordWithTransKey;

/**
 * Forwards every click to the activity's static onConfirmClick, passing the clicked view along
 * unchanged.
 */
public class TransKeyPasswordChangeClickListener implements View.OnClickListener {
    public final XecureSmartChangePasswordWithTransKey activity;

    public TransKeyPasswordChangeClickListener(XecureSmartChangePasswordWithTransKey xecureSmartChangePasswordWithTransKey) {
        this.activity = xecureSmartChangePasswordWithTransKey;
    }

    @Override
    public void onClick(View view) {
        XecureSmartChangePasswordWithTransKey.onConfirmClick(this.activity, view);
    }
}
