/*
 * Runnable that asks the file-download screen to finish with its result; whoever schedules it
 * chooses when this happens.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;

public class DoneDelayRunnable implements Runnable {
    public final XecureSmartFileDownload download;

    public DoneDelayRunnable(XecureSmartFileDownload download) {
        this.download = download;
    }

    @Override
    public void run() {
        download.finishWithResult();
    }
}
