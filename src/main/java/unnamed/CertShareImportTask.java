/*
 * Runnable that gives the activity a new XCSMobileDownload client bound to a fixed server URL,
 * then moves the activity to step 1 through its static setters.
 */
package unnamed;

import com.nortevia.xecure.certshare.ImportCertWithCertShare;
import com.nortevia.xecurecertshare.client.XCSMobileDownload;

public class CertShareImportTask implements Runnable {
    public final ImportCertWithCertShare activity;

    public CertShareImportTask(ImportCertWithCertShare activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ImportCertWithCertShare.setMobileDownload(this.activity, new XCSMobileDownload("http://203.0.113.10/xcs/"));
        ImportCertWithCertShare.setStep(this.activity, 1);
    }
}
