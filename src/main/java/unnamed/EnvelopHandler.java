/*
 * Handler of the certificate envelope screen, driven by message codes. Code 1 starts a
 * ProgressPoller thread, and code 2 refreshes the status text, bar and percent from the envelope
 * session. Codes 3 and 4 mark the screen as cancelled and close it, and any other code does
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithCert;

public class EnvelopHandler extends Handler {
    public final XecureSmartFileEnvelopWithCert activity;

    public EnvelopHandler(XecureSmartFileEnvelopWithCert activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The envelop task has started: poll its progress until it is done.
                new Thread(this.activity.new ProgressPoller()).start();
                break;
            case 2:
                this.activity.getCountView().setText(this.activity.getEnvelopSession().getStatusMessage());
                // The progress is read once and used for both the bar and the label, so they
                // always match; for example, 42 sets the bar to 42 and the text to "42%".
                int val = this.activity.getEnvelopSession().getProgress();
                this.activity.getProgressBar().setProgress(val);
                this.activity.getPercentView().setText(String.valueOf(val) + "%");
                break;
            case 3:
            case 4:
                this.activity.setCancelled(true);
                this.activity.finish();
                break;
        }
    }
}
