/*
 * Handles messages from the certificate-receive flow and drives MNpkiShowCertActivity. Messages
 * arrive on the looper of the thread that creates this handler. Code 1 shows the received code and
 * starts the certificate request. Codes 2, 3 and 5 show the activity's toast, code 4 opens the
 * save screen, and any other code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import kr.go.norletix.cert.receive.MNpkiSaveActivity;
import kr.go.norletix.cert.receive.MNpkiShowCertActivity;

public class CertReceiveHandler extends Handler {
    public final MNpkiShowCertActivity activity;

    public CertReceiveHandler(MNpkiShowCertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            Log.d(activity.tag, "\uc778\uc99d\ucf54\ub4dc \uc218\uc2e0 \uc644\ub8cc \ud6c4 \uc778\uc99d\uc11c \uc694\uccad \uc2dc\uc791");
            // activity.text must hold at least 13 characters, or substring throws. It is split
            // 4/4/5, into characters 0-3, 4-7 and 8-12.
            activity.certTab1.setText(this.activity.text.substring(0, 4));
            activity.certTab2.setText(this.activity.text.substring(4, 8));
            activity.certTab3.setText(this.activity.text.substring(8, 13));
            // The re-issue toast, with duration 0 (the short length), appears only after more than
            // one attempt.
            if (this.activity.retryCount > 1) {
                Toast.makeText(this.activity.context, "\uc778\uc99d\ucf54\ub4dc\uac00 \uc7ac\ubc1c\uae09 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.", 0).show();
            }
            activity.startCertRequest();
        } else if (what == 2 || what == 3 || what == 5) {
            activity.showToast();
        } else if (what == 4) {
            Log.d(this.activity.tag, "\uc778\uc99d\uc11c \uc218\uc2e0 \ud6c4 \uc800\uc7a5\ud558\uae30 \uc2dc\uc791");
            Intent intent = new Intent(this.activity.context, MNpkiSaveActivity.class);
            intent.putExtra("pfx", this.activity.pfxData);
            intent.putExtra("certcode", this.activity.text);
            intent.addFlags(67108864);
            // The save screen receives the PFX bytes and the certificate code, and its result
            // comes back under request code 35.
            activity.startActivityForResult(intent, 35);
            activity.onPause();
        }
    }
}
