/*
 * Runnable that gives the export activity a new mobile-upload client pointed at a fixed server
 * base URL, and then sets the activity's step to 1, in that order.
 */
package unnamed;

import com.nortevia.xecure.certshare.ExportCertWithCertShare;
import com.nortevia.xecurecertshare.client.XCSMobileUpload;

public class CertUploadTask implements Runnable {
	public final ExportCertWithCertShare activity;

	public CertUploadTask(ExportCertWithCertShare exportCertWithCertShare) {
		this.activity = exportCertWithCertShare;
	}

	@Override // java.lang.Runnable
	public void run() {
		ExportCertWithCertShare.setMobileUpload(this.activity, new XCSMobileUpload("http://203.0.113.10/xcs/"));
		ExportCertWithCertShare.setStep(this.activity, 1);
	}
}
