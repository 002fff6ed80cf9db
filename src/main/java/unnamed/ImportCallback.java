/*
 * Handles the byte-array result of a signature lookup for the import activity. On an error, it
 * dismisses any open progress dialog and posts the exception message. If TrustUtil rejects the
 * signature for the file name and the activity's response intent, it dismisses the dialog and
 * posts the untrusted-package error string. Otherwise it dismisses the dialog and passes the
 * response intent to the activity's import handler, so the dialog is closed on every path.
 */
package unnamed;

import com.nortevia.xecure.R;

import com.nortevia.xecure.yessign.ImportCertificateToYessign;

public class ImportCallback implements TrustUtil.Callback<byte[]> {
	public final ImportCertificateToYessign activity;
	public final String fileName;

	public ImportCallback(ImportCertificateToYessign importCertificateToYessign, String fileName) {
		this.activity = importCertificateToYessign;
		this.fileName = fileName;
	}

	@Override
	public void onResult(byte[] signature, Exception exception) {
		if (exception != null) {
			if (ImportCertificateToYessign.getProgressDialog(this.activity) != null) {
				ImportCertificateToYessign.getProgressDialog(this.activity).dismiss();
			}
			ImportCertificateToYessign.postMessageFor(this.activity, exception.getMessage());
			return;
		}
		// The trust check runs only when no exception came back, so the signature is never read on
		// the error path.
		if (!TrustUtil.isTrustedPackage(this.activity.getApplicationContext(), signature, this.fileName, ImportCertificateToYessign.getResponseIntent())) {
			if (ImportCertificateToYessign.getProgressDialog(this.activity) != null) {
				ImportCertificateToYessign.getProgressDialog(this.activity).dismiss();
			}
			ImportCertificateToYessign importCertificateToYessign2 = this.activity;
			ImportCertificateToYessign.postMessageFor(importCertificateToYessign2, importCertificateToYessign2.getString(R.string.error_trusted_msg));
			return;
		}
		if (ImportCertificateToYessign.getProgressDialog(this.activity) != null) {
			ImportCertificateToYessign.getProgressDialog(this.activity).dismiss();
		}
		ImportCertificateToYessign.handleImportIntentFor(this.activity, ImportCertificateToYessign.getResponseIntent());
	}
}
