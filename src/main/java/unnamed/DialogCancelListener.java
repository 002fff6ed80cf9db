package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.certshare.ExportCertWithCertShare;

/**
 * Confirm button of CertExportDialogTask's message: ends the export screen with the task's dialog
 * id as its result key.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final CertExportDialogTask task;

    public DialogCancelListener(CertExportDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ExportCertWithCertShare.finishWithResult(task.certShare, task.dialogId);
    }
}
