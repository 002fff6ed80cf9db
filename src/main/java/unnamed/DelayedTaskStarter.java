/*
 * Runnable that creates a new CertStatusTask, an inner class of the detail screen, passes itself
 * to it, and executes it.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartCertDetailInfo;

public class DelayedTaskStarter implements Runnable {
    public final XecureSmartCertDetailInfo info;

    public DelayedTaskStarter(XecureSmartCertDetailInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        info.new CertStatusTask(this).execute();
    }
}
