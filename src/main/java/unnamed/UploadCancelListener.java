package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.nortevia.xecure.ui.crypto.XecureSmartFileUpload;

/**
 * Both dialog and which are ignored, so every button that uses this listener sends the same
 * message.
 */
public class UploadCancelListener implements DialogInterface.OnClickListener {
    public final XecureSmartFileUpload upload;

    public UploadCancelListener(XecureSmartFileUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(UploadCancelListener.class.getSimpleName(), "===>>>>> Error and USER CANCEL");
        // Message 4 goes to the upload's handler, which decides what happens after the cancel.
        this.upload.handler.sendEmptyMessage(4);
    }
}
