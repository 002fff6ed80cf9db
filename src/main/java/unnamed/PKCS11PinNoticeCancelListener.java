/*
 * Cancel button of the PIN notice dialog: reports RESULT_CANCELED exactly as the screen's own
 * cancel button does, then finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PKCS11PinNoticeCancelListener implements DialogInterface.OnClickListener {
    public final PKCS11Password activity;

    public PKCS11PinNoticeCancelListener(PKCS11Password activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When a session exists it takes the result in place of setResult.
        if (activity.session == null) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            activity.session.sendResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
