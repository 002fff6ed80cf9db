/*
 * Starts a certificate import with the owner and argument of the stored ImportCertPrompt when any
 * button of the dialog is pressed; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.certshare.ImportCertWithCertShare;

public class ImportCertClickListener implements DialogInterface.OnClickListener {
    public final ImportCertPrompt importTarget;

    public ImportCertClickListener(ImportCertPrompt target) {
        this.importTarget = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        ImportCertWithCertShare.runImport(this.importTarget.owner, this.importTarget.importArgument);
    }
}
