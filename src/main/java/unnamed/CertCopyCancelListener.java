/*
 * On dialog cancel, sets the activity's cancelled flag before interrupting the worker. The flag is
 * therefore already set when the interrupted thread wakes and checks it.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopy;

public class CertCopyCancelListener implements DialogInterface.OnCancelListener {
    public final XecureSmartCertMgrCopy activity;
    public final Thread worker;

    public CertCopyCancelListener(XecureSmartCertMgrCopy activity, Thread worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The fetch task sees the flag and reports the cancelled state.
        activity.cancelled = true;
        worker.interrupt();
    }
}
