/*
 * View click handler that ignores the clicked view and has XecureSmartConfig open the password
 * change screen through startPasswordChangeActivity.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartConfig;

public class Pkcs11ChangeClickListener implements View.OnClickListener {
    public final XecureSmartConfig config;

    public Pkcs11ChangeClickListener(XecureSmartConfig config) {
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        config.startPasswordChangeActivity();
    }
}
