package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PKCS11RetryLimitListener implements DialogInterface.OnClickListener {
    public final PKCS11Password activity;

    public PKCS11RetryLimitListener(PKCS11Password activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cancelled result was already recorded with the failed attempt.
        activity.finish();
    }
}
