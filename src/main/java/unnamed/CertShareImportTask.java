package unnamed;

import com.nortevia.xecure.certshare.ImportCertWithCertShare;
import com.nortevia.xecurecertshare.client.XCSMobileDownload;

public class CertShareImportTask implements Runnable {
    public final ImportCertWithCertShare imcws;

    public CertShareImportTask(ImportCertWithCertShare imcws) {
        this.imcws = imcws;
    }

    @Override
    public void run() {
        ImportCertWithCertShare.setMobileDownload(this.imcws, new XCSMobileDownload("http://203.0.113.10/xcs/"));
        ImportCertWithCertShare.setStep(this.imcws, 1);
    }
}
