/*
 * Runnable that calls finish on the given XecureSmartFileUpload, so closing the upload screen can
 * be handed over as a task.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartFileUpload;

public class FinishRunnable implements Runnable {

    public final XecureSmartFileUpload fileUpload;

    public FinishRunnable(XecureSmartFileUpload fileUpload) {
        this.fileUpload = fileUpload;
    }

    @Override
    public void run() {
        fileUpload.finish();
    }
}
