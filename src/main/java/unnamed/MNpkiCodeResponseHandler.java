/*
 * Turns event-handler callbacks into messages on the activity's handler. For result code 2,
 * success posts an empty message 1 and failure posts message 2 carrying text; callbacks with any
 * other result code are ignored.
 */
package unnamed;

import android.os.Message;

import com.telrenex.certrelay.android.global.CertCommEventHandler;
import com.telrenex.certrelay.android.global.ResponseItem;

import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

public class MNpkiCodeResponseHandler implements CertCommEventHandler {
    public final MNpkiInputCodeActivity activity;

    public MNpkiCodeResponseHandler(MNpkiInputCodeActivity mNpkiInputCodeActivity) {
        this.activity = mNpkiInputCodeActivity;
    }

    @Override
    public void onError(int result, String response, String message) {
        // Errors post a fixed message text rather than the response or message arguments.
        if (result == 2) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = "\ub124\ud2b8\uc6cc\ud06c\uc5d0\ub7ec.";
            this.activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onResponse(int result, String response, String message, Object obj) {
        if (result == 2) {
            // Success means the response item's code equals "00", ignoring case. obj must be a
            // ResponseItem or the cast throws.
            if (((ResponseItem) obj).code.equalsIgnoreCase("00")) {
                this.activity.handler.sendEmptyMessage(1);
            } else { // Failure
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = message;
                this.activity.handler.sendMessage(msg);
            }
        }
    }
}
