/*
 * Confirm button of the PKCS#11 PIN change screen; passes the click and the view to the activity's
 * onConfirm.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.PKCS11PasswordChange;

public class PinChangeConfirmClickListener implements View.OnClickListener {
    public final PKCS11PasswordChange activity;

    public PinChangeConfirmClickListener(PKCS11PasswordChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirm(v);
    }
}
