/*
 * Dialog button handler that ends PKCS11PasswordChange with RESULT_CANCELED for its caller.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.PKCS11PasswordChange;

public class PinChangeNoticeCancelListener implements DialogInterface.OnClickListener {
    public final PKCS11PasswordChange activity;

    public PinChangeNoticeCancelListener(PKCS11PasswordChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The result must be set before finish, or the caller would not receive it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
