/*
 * Turns messages from XecureSmartCertMgrCopy's work into activity results. Most message types put
 * an int code under "xecure_smart_result_key" in the activity's own intent, set RESULT_OK, dismiss
 * pd if it exists and finish the activity. MESSAGE_IDV_SUCCESS instead shows idvResult and keeps
 * the activity open. Messages that match no constant are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopy;

/**
 * The message constants are instance fields of the activity, so they are matched with an if/else
 * chain instead of a switch.
 */
public class ResultHandler extends Handler {
    public final XecureSmartCertMgrCopy activity;

    public ResultHandler(XecureSmartCertMgrCopy certMgr) {
        this.activity = certMgr;
    }

    /**
     * Codes by message: COMPLETE 2, IMPORT_FAIL 3, INVALID_STATE 4, WRITE_FAIL 5, KS_ERROR 6,
     * TIMEOUT 8, IDV_ERROR2 9, IDV_ERROR 10, UNKNOWN_ERROR 11. Failures also use RESULT_OK, so
     * callers must read the key to tell the outcome.
     */
    @Override
    public void handleMessage(Message msg) {
        // The intent that started the activity is changed and sent back as the result, so any
        // extras it was launched with go back to the caller too.
        Intent intent = this.activity.getIntent();
        if (msg.what == this.activity.MESSAGE_COMPLETE) {
            intent.putExtra("xecure_smart_result_key", 2);
            this.activity.setResult(Activity.RESULT_OK, intent);
            if (this.activity.pd != null) {
                this.activity.pd.dismiss();
            }
        } else if (msg.what == this.activity.MESSAGE_IMPORT_FAIL) {
            intent.putExtra("xecure_smart_result_key", 3);
            this.activity.setResult(Activity.RESULT_OK, intent);
            if (this.activity.pd != null) {
                this.activity.pd.dismiss();
            }
        } else if (msg.what == this.activity.MESSAGE_INVALID_STATE) {
            intent.putExtra("xecure_smart_result_key", 4);
            this.activity.setResult(Activity.RESULT_OK, intent);
            if (this.activity.pd != null) {
                this.activity.pd.dismiss();
            }
        } else if (msg.what == this.activity.MESSAGE_WRITE_FAIL) {
            intent.putExtra("xecure_smart_result_key", 5);
            this.activity.setResult(Activity.RESULT_OK, intent);
            if (this.activity.pd != null) {
                this.activity.pd.dismiss();
            }
        } else {
            // The success case returns before finish, so the activity stays open showing the
            // number.
            if (msg.what == this.activity.MESSAGE_IDV_SUCCESS) {
                this.activity.statusView = (TextView) this.activity.findViewById(R.id.copy_auth_number_text);
                StringBuilder append = new StringBuilder("");
                // Appending to an empty StringBuilder turns idvResult into text, so a null value
                // shows as "null".
                this.activity.statusView.setText(append.append(this.activity.idvResult).toString());
                if (this.activity.pd != null) {
                    this.activity.pd.dismiss();
                }
                return;
            }
            if (msg.what == this.activity.MESSAGE_TIMEOUT) {
                intent.putExtra("xecure_smart_result_key", 8);
                this.activity.setResult(Activity.RESULT_OK, intent);
                if (this.activity.pd != null) {
                    this.activity.pd.dismiss();
                }
            } else if (msg.what == this.activity.MESSAGE_IDV_ERROR) {
                intent.putExtra("xecure_smart_result_key", 10);
                this.activity.setResult(Activity.RESULT_OK, intent);
                if (this.activity.pd != null) {
                    this.activity.pd.dismiss();
                }
            } else if (msg.what == this.activity.MESSAGE_KS_ERROR) {
                intent.putExtra("xecure_smart_result_key", 6);
                this.activity.setResult(Activity.RESULT_OK, intent);
                if (this.activity.pd != null) {
                    this.activity.pd.dismiss();
                }
            } else if (msg.what == this.activity.MESSAGE_IDV_ERROR2) {
                intent.putExtra("xecure_smart_result_key", 9);
                this.activity.setResult(Activity.RESULT_OK, intent);
                if (this.activity.pd != null) {
                    this.activity.pd.dismiss();
                }
            } else if (msg.what == this.activity.MESSAGE_UNKNOWN_ERROR) {
                intent.putExtra("xecure_smart_result_key", 11);
                this.activity.setResult(Activity.RESULT_OK, intent);
                if (this.activity.pd != null) {
                    this.activity.pd.dismiss();
                }
            } else {
                // An unmatched message returns here, leaving the result unset and the activity
                // open.
                return;
            }
        }
        // Only branches that set a result code reach this line.
        this.activity.finish();
    }
}
