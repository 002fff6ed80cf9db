/*
 * Runnable that finishes the held XecureSmartFileDownload screen on whichever thread runs it.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;

public class ReturnDelayRunnable implements Runnable {
    public final XecureSmartFileDownload download;

    public ReturnDelayRunnable(XecureSmartFileDownload download) {
        this.download = download;
    }

    @Override
    public void run() {
        download.finish();
    }
}
