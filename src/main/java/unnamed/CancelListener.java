/*
 * Interrupts the given worker thread when the dialog is cancelled. The work stops only if that
 * thread checks its interrupt status or is blocked in an interruptible call.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrCopySimple;

public class CancelListener implements DialogInterface.OnCancelListener {
    public final XecureSmartCertMgrCopySimple activity;
    public final Thread worker;

    public CancelListener(XecureSmartCertMgrCopySimple activity, Thread worker) {
        this.activity = activity;
        this.worker = worker;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        worker.interrupt();
    }
}
