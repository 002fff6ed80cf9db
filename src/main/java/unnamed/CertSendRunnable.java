/*
 * Background task that uploads the activity's packed PFX under its entered code. An IO failure is
 * only logged and is not passed on.
 */
package unnamed;

import android.util.Log;

import com.telrenex.certrelay.android.global.CertCommUtil;

import java.io.IOException;

import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

/**
 * Sends the packed PFX under the entered code; the relay's answer reaches MNpkiCodeResponseHandler.
 */
public class CertSendRunnable implements Runnable {
    public final MNpkiInputCodeActivity activity;

    public CertSendRunnable(MNpkiInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Without PFX data there is nothing to send, so the task returns without contacting the
        // relay.
        if (activity.pfxData == null) {
            return;
        }
        try {
            CertCommUtil.Net_SndPFX(activity.certCode, activity.pfxData);
        } catch (IOException e) {
            Log.e(activity.tag, " 인증서 전송 실패 : " + e.getMessage());
        }
    }
}
