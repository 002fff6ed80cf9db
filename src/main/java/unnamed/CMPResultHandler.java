/*
 * Reports RESULT_OK to the dialog's session when the message's what equals the dialog's resultOk,
 * and code 2 for any other value. It then finishes the dialog in both cases.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.CMPProgressDialog;

public class CMPResultHandler extends Handler {
    public final CMPProgressDialog dialog;

    public CMPResultHandler(CMPProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == this.dialog.resultOk) {
            this.dialog.session.sendResult(Activity.RESULT_OK);
        } else {
            this.dialog.session.sendResult(2);
        }
        this.dialog.finish();
    }
}
