package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.transkey.CopyCertToUsimWithTranskey;

/**
 * YES button of the save-to-USIM question: writes the certificate to the USIM.
 */
public class DialogYesListener implements DialogInterface.OnClickListener {
    public final TranskeyCallback callback;

    public DialogYesListener(TranskeyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CopyCertToUsimWithTranskey.callIssueCertificate(callback.activity);
    }
}
