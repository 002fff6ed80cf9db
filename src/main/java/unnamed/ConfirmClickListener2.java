package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartVerifyVid;

public class ConfirmClickListener2 implements View.OnClickListener {
    public final XecureSmartVerifyVid activity;

    public ConfirmClickListener2(XecureSmartVerifyVid activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        XecureSmartVerifyVid.performConfirm(activity, v);
    }
}
