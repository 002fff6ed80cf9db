/*
 * Forwards each click, with the clicked view, to the upload screen's cancelUpload, which decides
 * what cancelling does.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileUpload;

public class CancelButtonListener implements View.OnClickListener {
    public final XecureSmartFileUpload upload;

    public CancelButtonListener(XecureSmartFileUpload upload) {
        this.upload = upload;
    }

    @Override
    public void onClick(View v) {
        upload.cancelUpload(v);
    }
}
