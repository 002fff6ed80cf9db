/*
 * Runnable that shows the certificate export message in an alert with a single confirm button
 * handled by DialogCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import com.nortevia.xecure.certshare.ExportCertWithCertShare;

public class CertExportDialogTask implements Runnable {
    public final ExportCertWithCertShare certShare;
    public final int dialogId;

    public CertExportDialogTask(ExportCertWithCertShare certShare, int dialogId) {
        this.certShare = certShare;
        this.dialogId = dialogId;
    }

    @Override
    public void run() {
        try {
            // setCancelable(false) means the dialog closes only through the button; a
            // NullPointerException while building or showing it is logged and does not propagate.
            new AlertDialog.Builder(certShare)
                    .setCancelable(false)
                    .setMessage(ExportCertWithCertShare.buildMessage(certShare)).setPositiveButton("확인", new DialogCancelListener(this))
                    .show();

        } catch (NullPointerException e) {
            XecureLog.error("XecureCertShare Exception in alert dialog progress.");
        }
    }
}
