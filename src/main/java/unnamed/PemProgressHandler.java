package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPEM;

/**
 * Handles progress messages by msg.what: 1 starts EnvelopTask on a new thread, 2 refreshes count,
 * progress and percent, 3 and 4 cancel and finish. Other values are ignored.
 */
public class PemProgressHandler extends Handler {
  public final XecureSmartFileEnvelopWithPEM pem;

  public PemProgressHandler(XecureSmartFileEnvelopWithPEM pem) {
    this.pem = pem;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1:
        new Thread(this.pem.new EnvelopTask(null)).start();
        break;

      case 2:
        XecureSmartFileEnvelopWithPEM.getCountView(this.pem).setText(XecureSmartFileEnvelopWithPEM.getEnvelopSession(this.pem).b());
        int val = XecureSmartFileEnvelopWithPEM.getEnvelopSession(this.pem).c();
        XecureSmartFileEnvelopWithPEM.getProgressBar(this.pem).setProgress(val);
        // The percent text shows the same value as the progress bar.
        XecureSmartFileEnvelopWithPEM.getPercentView(this.pem).setText(String.valueOf(val) + "%");
        break;

      case 3:
      case 4:
        XecureSmartFileEnvelopWithPEM.setCancelled(this.pem, true);
        this.pem.finish();
        break;
    }
  }
}
