/*
 * Cancel button of the PKCS#11 PIN screen: reports RESULT_CANCELED and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PKCS11CancelClickListener implements View.OnClickListener {
    public final PKCS11Password activity;

    public PKCS11CancelClickListener(PKCS11Password activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a session the result goes to the activity's caller through setResult; with one
        // it goes through the session, and the activity finishes either way.
        if (activity.session == null) {
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            activity.session.sendResult(Activity.RESULT_CANCELED);
        }
        activity.finish();
    }
}
