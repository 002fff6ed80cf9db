package unnamed;

import android.view.View;
import com.nortevia.xecure.ui.transkey.XecureSmartVerifyVidWithTransKey;

/**
 * Confirm button of the TransKey VID check screen: submits the entered VID.
 */
public class VerifyVidSubmitListener implements View.OnClickListener {
    public final XecureSmartVerifyVidWithTransKey owner;

    public VerifyVidSubmitListener(XecureSmartVerifyVidWithTransKey owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        XecureSmartVerifyVidWithTransKey.onSubmitClick(owner, v);
    }
}
