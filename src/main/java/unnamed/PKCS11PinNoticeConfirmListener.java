/*
 * Confirm button of the PIN notice dialog: reports result 100 and closes the owner activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PKCS11PinNoticeConfirmListener implements DialogInterface.OnClickListener {
    public final PKCS11Password activity;
    public final Activity owner;

    public PKCS11PinNoticeConfirmListener(PKCS11Password activity, Activity owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Result 100 tells the caller that the token PIN has not been set yet.
        if (activity.session == null) {
            activity.setResult(100);
        } else {
            activity.session.sendResult(100);
        }
        // The result goes to activity or its session, but finish is called on owner, which need
        // not be the same object.
        owner.finish();
    }
}
