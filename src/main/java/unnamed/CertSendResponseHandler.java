package unnamed;

import android.os.Handler;
import android.os.Message;

import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

/**
 * what 1: the certificate was sent, 2: the relay or the network refused it (obj holds the text),
 * 3: the PFX could not be made.
 */
public class CertSendResponseHandler extends Handler {
    public final MNpkiInputCodeActivity activity;

    public CertSendResponseHandler(MNpkiInputCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.showDialog("인증서를 PC로 보냈습니다.");
        } else if (msg.what == 2) {
            activity.showDialog(String.valueOf(msg.obj));
        } else if (msg.what == 3) {
            activity.showDialog("인증서 전송 데이터를 만들지 못했습니다.");
        }
    }
}
