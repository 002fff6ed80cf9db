/*
 * Confirm button of the PKCS#11 PIN screen; passes the click on to the activity's onConfirm, which
 * does the handling.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PKCS11ConfirmClickListener implements View.OnClickListener {
    public final PKCS11Password activity;

    public PKCS11ConfirmClickListener(PKCS11Password activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirm(v);
    }
}
