/*
 * Dialog button listener that starts the XecureSmartFileSign worker again, whichever button index
 * it receives.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.XecureSmartFileSign;

public class RetryDialogListener implements DialogInterface.OnClickListener {
    public final XecureSmartFileSign sign;

    public RetryDialogListener(XecureSmartFileSign sign) {
        this.sign = sign;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        sign.startWorker();
    }
}
