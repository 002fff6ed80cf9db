package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.PKCS11PasswordChange;

public class PinChangeNoticeConfirmListener implements DialogInterface.OnClickListener {
    public final PKCS11PasswordChange activity;
    public final Activity owner;

    public PinChangeNoticeConfirmListener(PKCS11PasswordChange activity, Activity owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Result 100 tells the caller that the token PIN has not been set yet.
        activity.setResult(100);
        owner.finish();
    }
}
