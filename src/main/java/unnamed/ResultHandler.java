package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopy;

public class ResultHandler extends Handler {
    public final XecureSmartCertMgrCopy activity;

    public ResultHandler(XecureSmartCertMgrCopy certMgr) {
        this.activity = certMgr;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent intent = this.activity.getIntent();
        if (msg.what == XecureSmartCertMgrCopy.a(this.activity)) {
            intent.putExtra("xecure_smart_result_key", 2);
            this.activity.setResult(-1, intent);
            if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                XecureSmartCertMgrCopy.j(this.activity).dismiss();
            }
        } else if (msg.what == XecureSmartCertMgrCopy.q(this.activity)) {
            intent.putExtra("xecure_smart_result_key", 3);
            this.activity.setResult(-1, intent);
            if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                XecureSmartCertMgrCopy.j(this.activity).dismiss();
            }
        } else if (msg.what == XecureSmartCertMgrCopy.r(this.activity)) {
            intent.putExtra("xecure_smart_result_key", 4);
            this.activity.setResult(-1, intent);
            if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                XecureSmartCertMgrCopy.j(this.activity).dismiss();
            }
        } else if (msg.what == XecureSmartCertMgrCopy.s(this.activity)) {
            intent.putExtra("xecure_smart_result_key", 5);
            this.activity.setResult(-1, intent);
            if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                XecureSmartCertMgrCopy.j(this.activity).dismiss();
            }
        } else {
            if (msg.what == XecureSmartCertMgrCopy.t(this.activity)) {
                XecureSmartCertMgrCopy.a(this.activity, (TextView) this.activity.findViewById(2131296443));
                StringBuilder append = new StringBuilder("");
                XecureSmartCertMgrCopy.u(this.activity).setText(append.append(XecureSmartCertMgrCopy.v(this.activity)).toString());
                if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                    XecureSmartCertMgrCopy.j(this.activity).dismiss();
                }
                return;
            }
            if (msg.what == XecureSmartCertMgrCopy.w(this.activity)) {
                intent.putExtra("xecure_smart_result_key", 8);
                this.activity.setResult(-1, intent);
                if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                    XecureSmartCertMgrCopy.j(this.activity).dismiss();
                }
            } else if (msg.what == XecureSmartCertMgrCopy.b(this.activity)) {
                intent.putExtra("xecure_smart_result_key", 10);
                this.activity.setResult(-1, intent);
                if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                    XecureSmartCertMgrCopy.j(this.activity).dismiss();
                }
            } else if (msg.what == XecureSmartCertMgrCopy.c(this.activity)) {
                intent.putExtra("xecure_smart_result_key", 6);
                this.activity.setResult(-1, intent);
                if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                    XecureSmartCertMgrCopy.j(this.activity).dismiss();
                }
            } else if (msg.what == XecureSmartCertMgrCopy.d(this.activity)) {
                intent.putExtra("xecure_smart_result_key", 9);
                this.activity.setResult(-1, intent);
                if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                    XecureSmartCertMgrCopy.j(this.activity).dismiss();
                }
            } else if (msg.what == XecureSmartCertMgrCopy.e(this.activity)) {
                intent.putExtra("xecure_smart_result_key", 11);
                this.activity.setResult(-1, intent);
                if (XecureSmartCertMgrCopy.j(this.activity) != null) {
                    XecureSmartCertMgrCopy.j(this.activity).dismiss();
                }
            } else {
                return;
            }
        }
        this.activity.finish();
    }
}
