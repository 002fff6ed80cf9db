/*
 * Click handler for the OK button of the move screen: it hands the owner activity and the clicked
 * view to the activity's static onMoveClick, where the handling lives.
 */
package unnamed;

import android.view.View;
import com.nortevia.xecure.ui.transkey.XecureSmartMoveCertificateToAppDataWithTransKey;

/**
 * OK button of the TransKey move-to-app-data screen: asks before moving.
 */
public class MoveClickListener implements View.OnClickListener {
    public final XecureSmartMoveCertificateToAppDataWithTransKey owner;

    public MoveClickListener(XecureSmartMoveCertificateToAppDataWithTransKey owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        XecureSmartMoveCertificateToAppDataWithTransKey.onMoveClick(owner, v);
    }
}
