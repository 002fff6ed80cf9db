/*
 * Dialog button handler that closes the PKCS11PasswordChange screen without calling setResult, so
 * the caller gets whatever result the activity had already set.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.PKCS11PasswordChange;

public class PinChangeDoneListener implements DialogInterface.OnClickListener {
    public final PKCS11PasswordChange activity;

    public PinChangeDoneListener(PKCS11PasswordChange activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
