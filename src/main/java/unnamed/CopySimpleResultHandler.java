package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopySimple;

public class CopySimpleResultHandler extends Handler {
    public final XecureSmartCertMgrCopySimple activity;

    public CopySimpleResultHandler(XecureSmartCertMgrCopySimple activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each outcome code of the simple import (2 imported, 3-6 failures, 7 no one-time number)
        // goes back to the caller as the result key, and the screen closes.
        if (XecureSmartCertMgrCopySimple.getProgressDialog(this.activity) != null) {
            XecureSmartCertMgrCopySimple.getProgressDialog(this.activity).dismiss();
        }
        Intent intent = this.activity.getIntent();
        intent.putExtra("xecure_smart_result_key", msg.what);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
