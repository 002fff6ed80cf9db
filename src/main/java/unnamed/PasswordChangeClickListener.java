/*
 * Click listener that passes the clicked view straight to processChange on the
 * XecureSmartChangePassword it was built with.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartChangePassword;

public class PasswordChangeClickListener implements View.OnClickListener {
    public final XecureSmartChangePassword changePassword;

    public PasswordChangeClickListener(XecureSmartChangePassword xecureSmartChangePassword) {
        this.changePassword = xecureSmartChangePassword;
    }

    @Override
    public void onClick(View v) {
        this.changePassword.processChange(v);
    }
}
