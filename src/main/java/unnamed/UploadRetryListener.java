/*
 * Dialog button listener that logs the press and restarts the given upload through startUpload.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import com.nortevia.xecure.ui.crypto.XecureSmartFileUpload;

public class UploadRetryListener implements DialogInterface.OnClickListener {

    public final XecureSmartFileUpload upload;

    public UploadRetryListener(XecureSmartFileUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(UploadRetryListener.class.getSimpleName(), "===>>>>> RETRY OK");
        // which is ignored, so any dialog button routed to this listener triggers a retry.
        upload.startUpload();
    }

}
