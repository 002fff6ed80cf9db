/*
 * Any button of the dialog finishes the file-sign screen with RESULT_CANCELED, because the which
 * argument is not checked.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.XecureSmartFileSign;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final XecureSmartFileSign sign;

    public CancelDialogListener(XecureSmartFileSign sign) {
        this.sign = sign;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sign.finishActivity(Activity.RESULT_CANCELED);
    }
}
