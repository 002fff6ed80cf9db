/*
 * Dialog button listener on the PKCS#11 PIN screen that empties the password input so the PIN can
 * be typed again.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PKCS11WrongPinListener implements DialogInterface.OnClickListener {
    public final PKCS11Password activity;

    public PKCS11WrongPinListener(PKCS11Password activity) {
        this.activity = activity;
    }

    /**
     * AlertDialog buttons dismiss their dialog on their own, so only the field needs clearing
     * here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((TextView) activity.findViewById(R.id.input_password)).setText("");
    }
}
