/*
 * Cancel button of the local-path dialog: it only dismisses the dialog and leaves ErrorInfo's
 * external path as it was.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;

public class LocalPathCancelListener implements View.OnClickListener {
    public final XecureSmartConfig config;
    public final Dialog dialog;

    public LocalPathCancelListener(XecureSmartConfig config, Dialog dialog) {
        this.config = config;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
