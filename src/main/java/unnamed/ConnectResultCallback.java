package unnamed;

import android.content.Intent;

import com.nortevia.xecure.R;
import com.nortevia.xecure.yessign.ConnectToYessignApp;

/**
 * Trust-list answer for a request to the yessign app: the request goes only to an app the list
 * trusts; otherwise the screen ends with the error.
 */
public class ConnectResultCallback implements TrustUtil.Callback<byte[]> {
    public final ConnectToYessignApp app;
    public final Intent intent;
    public final int requestCode;

    public ConnectResultCallback(ConnectToYessignApp app, Intent intent, int requestCode) {
        this.app = app;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onResult(byte[] trustList, Exception e) {
        if (e != null) {
            ConnectToYessignApp.postResultFor(app, e.getMessage(), 1);
            return;
        }
        Intent trusted = TrustUtil.resolveTrustedIntent(app.getApplicationContext(), trustList, intent, null);
        if (trusted == null) {
            ConnectToYessignApp.postResultFor(app, app.getString(R.string.error_trusted_msg), 1);
            return;
        }
        TrustUtil.logIntent("BANK-SEND-REQ", trusted);
        app.startActivityForResult(trusted, requestCode);
    }
}
