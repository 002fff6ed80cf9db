/*
 * Dialog button handler that asks the owning XecureSmartMoveCertificateToAppDataWithXK to move the
 * certificate to app data. It does this whichever button fires it, and never reads which.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.keypad.XecureSmartMoveCertificateToAppDataWithXK;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final XecureSmartMoveCertificateToAppDataWithXK owner;

    public ConfirmClickListener(XecureSmartMoveCertificateToAppDataWithXK owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.moveCertToAppData();
    }
}
