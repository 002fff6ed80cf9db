/*
 * Click listener that hands each click, with the clicked view, to the move-certificate screen's
 * verifyPassword; it holds only that screen.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartMoveCertificateToAppData;

public class ConfirmMoveListener implements View.OnClickListener {
    public final XecureSmartMoveCertificateToAppData activity;

    public ConfirmMoveListener(XecureSmartMoveCertificateToAppData activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyPassword(v);
    }
}
