package unnamed;

import android.content.DialogInterface;
import com.nortevia.xecure.ui.transkey.XecureSmartMoveCertificateToAppDataWithTransKey;

/**
 * YES button of the move warning: moves the certificate to the app data.
 */
public class MoveConfirmListener implements DialogInterface.OnClickListener {
    public final XecureSmartMoveCertificateToAppDataWithTransKey owner;

    public MoveConfirmListener(XecureSmartMoveCertificateToAppDataWithTransKey owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        XecureSmartMoveCertificateToAppDataWithTransKey.onMoveConfirmed(owner);
    }
}
