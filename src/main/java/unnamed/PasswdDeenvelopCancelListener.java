/*
 * Cancel button of the password decryption screen; forwards the click and the view to the
 * activity's onCancelClick, which decides what cancelling does.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDeenvelopWithPasswd;

public class PasswdDeenvelopCancelListener implements View.OnClickListener {
    public final XecureSmartFileDeenvelopWithPasswd activity;

    public PasswdDeenvelopCancelListener(XecureSmartFileDeenvelopWithPasswd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onCancelClick(v);
    }
}
