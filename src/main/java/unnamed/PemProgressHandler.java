package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPEM;

/**
 * Handles progress messages by msg.what: 1 starts the ProgressPoller on a new thread, 2 refreshes count,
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
        new Thread(this.pem.new ProgressPoller()).start();
        break;

      case 2:
        this.pem.getCountView().setText(this.pem.getEnvelopSession().getStatusMessage());
        int val = this.pem.getEnvelopSession().getProgress();
        this.pem.getProgressBar().setProgress(val);
        // The percent text shows the same value as the progress bar.
        this.pem.getPercentView().setText(String.valueOf(val) + "%");
        break;

      case 3:
      case 4:
        this.pem.setCancelled(true);
        this.pem.finish();
        break;
    }
  }
}
