package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDeenvelopWithCert;

/**
 * Dispatches on message.what: 1 starts a ProgressPoller thread, 2 updates progress, and 3 or 4 mark
 * the activity finished and close it. Any other code is ignored.
 */
public class CertDeenvelopHandler extends Handler {
    public final XecureSmartFileDeenvelopWithCert activity;

    public CertDeenvelopHandler(XecureSmartFileDeenvelopWithCert xecureSmartFileDeenvelopWithCert) {
        this.activity = xecureSmartFileDeenvelopWithCert;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            new Thread(this.activity.new ProgressPoller()).start();
        } else if (what != 2) {
            if (what == 3 || what == 4) {
                this.activity.finished = true;
                this.activity.finish();
            }
        } else {
            // progress text arrives as "<status>;<percent>"
            String progress = (String) message.obj;
            if (progress != null && progress.length() >= 1) {
                // The text needs a ';' with an integer after it. For example "Decrypting;40" sets
                // the bar to 40 and shows "40%".
                String[] split = progress.split(";");
                this.activity.progressBar.setProgress(Integer.parseInt(split[1]));
                this.activity.statusView.setText(split[0]);
                this.activity.detailView.setText(split[1] + "%");
            }
        }
    }
}
