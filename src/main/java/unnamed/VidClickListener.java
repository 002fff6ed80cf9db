package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.transkey.XecureSmartInputVIDWithTransKey;

/**
 * OK button of the TransKey VID screen: confirms the entered VID.
 */
public class VidClickListener implements View.OnClickListener {
    public final XecureSmartInputVIDWithTransKey owner;

    public VidClickListener(XecureSmartInputVIDWithTransKey owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        XecureSmartInputVIDWithTransKey.onConfirmClick(owner, v);
    }
}
