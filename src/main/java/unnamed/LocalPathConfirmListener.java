/*
 * Confirm button of the local-path dialog: it stores the path field's text as ErrorInfo's external
 * path, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;

public class LocalPathConfirmListener implements View.OnClickListener {
    public final XecureSmartConfig config;
    public final TextView pathInput;
    public final Dialog dialog;

    public LocalPathConfirmListener(XecureSmartConfig config, TextView pathInput, Dialog dialog) {
        this.config = config;
        this.pathInput = pathInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is stored exactly as typed, with no trimming or check, before the dialog
        // closes.
        ErrorInfo.getInstance().setExternalPath(pathInput.getText().toString());
        dialog.dismiss();
    }
}
