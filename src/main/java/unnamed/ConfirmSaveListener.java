package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.keypad.CopyCertToUsimWithXK;

/**
 * YES of the save question: writes the certificate to the USIM.
 */
public class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final CopyCertToUsimCallback callback;

    public ConfirmSaveListener(CopyCertToUsimCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CopyCertToUsimWithXK.accessHandleCertResult(callback.owner);
    }
}
