/*
 * Runs as a task that takes certificate and private-key bytes held statically by
 * ImportCertificateToYessign, writes them to files, and passes those files' paths to
 * CertStorage.importCertificate. The sign pair and the KM pair are each optional, but at least one
 * complete pair must be present or the task returns without doing anything. The failure paths,
 * including mkdir failure, I/O errors, a -1 import result and any NullPointerException, all post
 * the same message through postMessageFor and do not finish the activity. The media type is stored
 * on the importer before the import reads it back.
 */
package unnamed;

import android.app.Activity;

import com.nortevia.xecure.XApplication;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.yessign.ImportCertificateToYessign;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the sign and KM sign certificate/key pairs into a temp directory, imports them through
 * CertStorage and deletes the temp files. On success it finishes the importer with the result
 * intent.
 */
public class CertificateImportTask implements Runnable {
	public final ImportCertificateToYessign importer;

	public CertificateImportTask(ImportCertificateToYessign importer) {
		this.importer = importer;
	}

	@Override
	public void run() {
		try {

			// importCertificate receives these path strings, while the files are written through
			// File objects built from the same directory and names, so the two must stay in sync.
			String dir = XApplication.getContext().getFilesDir() + "/temp";
			String signCertPath = dir + "/SignCert.der";
			String signKeyPath = dir + "/SignPri.key";
			String kmSignCertPath = dir + "/KmSignCert.der";
			String kmSignKeyPath = dir + "/KmSignPri.key";
			// Nothing to do unless at least one certificate/key pair is present
			if ((ImportCertificateToYessign.getCertData() == null || ImportCertificateToYessign.getKeyData() == null) && (ImportCertificateToYessign.getKmCertData() == null || ImportCertificateToYessign.getKmKeyData() == null)) {
				return;
			}

			File kmSignCertFile = null;
			FileOutputStream signCertStream = null;
			FileOutputStream signKeyStream = null;
			FileOutputStream kmSignCertStream = null;
			FileOutputStream kmSignKeyStream = null;
			// Stays false when the directory already exists, because it is only assigned when
			// mkdir is attempted.
			boolean mkdirResult = false;

			try {
				File tempDir = new File(dir);
				File certFile;
				File keyFile;
				File signCertFile;
				File signKeyFile;
				// If mkdir fails, the error is shown and nothing is written.
				if (!tempDir.exists()) {
					mkdirResult = tempDir.mkdir();
					XecureLog.debug(this.getClass().getName() + "::Make directory result : " + mkdirResult);
					if (!mkdirResult) {
						ImportCertificateToYessign.postMessageFor(this.importer, "\uc778\uc99d\uc11c \uc800\uc7a5\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
						return;
					}
				}

				// A pair is written only if both its certificate and key bytes are non-null;
				// otherwise its File references stay null.
				if (ImportCertificateToYessign.getCertData() != null && ImportCertificateToYessign.getKeyData() != null) {

					certFile = new File(dir, "SignCert.der");
					keyFile = new File(dir, "SignPri.key");
					signCertStream = new FileOutputStream(certFile);
					signKeyStream = new FileOutputStream(keyFile);
					signCertStream.write(ImportCertificateToYessign.getCertData());
					signKeyStream.write(ImportCertificateToYessign.getKeyData());

					signCertFile = certFile;
					signKeyFile = keyFile;
				} else {

					signCertFile = null;
					signKeyFile = null;
				}

				File kmCertFile;
				File kmSignKeyFile;
				if (ImportCertificateToYessign.getKmCertData() != null && ImportCertificateToYessign.getKmKeyData() != null) {
					kmCertFile = new File(dir, "KmSignCert.der");
					kmSignKeyFile = new File(dir, "KmSignPri.key");
					kmSignCertStream = new FileOutputStream(kmCertFile);
					kmSignKeyStream = new FileOutputStream(kmSignKeyFile);
					kmSignCertStream.write(ImportCertificateToYessign.getKmCertData());
					kmSignKeyStream.write(ImportCertificateToYessign.getKmKeyData());

					kmSignCertFile = kmCertFile;
				} else {

					kmSignKeyFile = null;
				}

				int result;
				// Chosen from the SD-card-only flag and stored on the importer, then read back
				// through getMediaType as the first import argument.
				if (EnvironmentConfig.mSDCardOnlyUse) {
					ImportCertificateToYessign.setMediaType(101);
				} else {

					ImportCertificateToYessign.setMediaType(1401);
				}

				result = 0;
				// With a KM pair, both pairs are imported only when the sign certificate is also
				// present; otherwise the KM temp files are removed and the result is forced to -1.
				if (ImportCertificateToYessign.getKmCertData() != null && ImportCertificateToYessign.getKmKeyData() != null) {
					if (ImportCertificateToYessign.getCertData() != null && ImportCertificateToYessign.getKmCertData() != null) {
						result = CertStorage.getInstance().importCertificate(ImportCertificateToYessign.getMediaType(), null, null, null, signCertPath, signKeyPath, kmSignCertPath, kmSignKeyPath);
						signCertFile.delete();
						signKeyFile.delete();
						kmSignCertFile.delete();
						kmSignKeyFile.delete();
						// The directory is deleted after its files because File.delete fails on a
						// directory that still holds files.
						tempDir.delete();
					} else {
						kmSignCertFile.delete();
						kmSignKeyFile.delete();
						tempDir.delete();
						result = -1;
					}
				} else {

					// Without a KM pair, the early return guarantees the sign pair was written, so
					// only the sign paths are passed and the KM arguments are null.
					result = CertStorage.getInstance().importCertificate(ImportCertificateToYessign.getMediaType(), null, null, null, signCertPath, signKeyPath, null, null);
					signCertFile.delete();
					signKeyFile.delete();
					tempDir.delete();
				}

				// Only -1 counts as failure; any other return value is treated as success.
				if (result == -1) {
					ImportCertificateToYessign.postMessageFor(this.importer, "\uc778\uc99d\uc11c \uc800\uc7a5\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
					return;
				}

				// On success the response intent carries result "00" and is logged, the result is
				// posted with both certificates, the progress dialog is dismissed if present, and
				// the activity finishes with RESULT_OK.
				ImportCertificateToYessign.getResponseIntent().putExtra("result", "00");
				TrustUtil.logIntent("BANK-SEND-RESP", ImportCertificateToYessign.getResponseIntent());
				ImportCertificateToYessign.postResultFor(this.importer, "\uacf5\uc6a9\uc571\uc774 XecureSmart\ub85c \uc778\uc99d\uc11c \ub0b4\ubcf4\ub0b4\uae30(\uc694\uccad)", ImportCertificateToYessign.getResultString(), ImportCertificateToYessign.getCertData(), ImportCertificateToYessign.getKmCertData());
				if (ImportCertificateToYessign.getProgressDialog(this.importer) != null) {
					ImportCertificateToYessign.getProgressDialog(this.importer).dismiss();
				}

				this.importer.setResult(Activity.RESULT_OK, ImportCertificateToYessign.getResponseIntent());
				this.importer.finish();
				return;
			} catch (FileNotFoundException e) {
				ImportCertificateToYessign.postMessageFor(this.importer, "\uc778\uc99d\uc11c \uc800\uc7a5\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
				return;
			} catch (IOException e) {
				ImportCertificateToYessign.postMessageFor(this.importer, "\uc778\uc99d\uc11c \uc800\uc7a5\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
				return;
			} finally {
				// Runs on every exit, including the early returns, and closes only the streams
				// that were opened; a close failure posts the failure message even after the
				// success path has finished the activity.
				try {
					if (signCertStream != null) {
						signCertStream.close();
					}

					if (signKeyStream != null) {
						signKeyStream.close();
					}

					if (kmSignCertStream != null) {
						kmSignCertStream.close();
					}

					if (kmSignKeyStream != null) {
						kmSignKeyStream.close();
					}
				} catch (IOException e) {
					ImportCertificateToYessign.postMessageFor(this.importer, "\uc778\uc99d\uc11c \uc800\uc7a5\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
				}

			}
		} catch (NullPointerException e) {
			ImportCertificateToYessign.postMessageFor(this.importer, "\uc778\uc99d\uc11c \uc800\uc7a5\uc5d0 \uc2e4\ud328\ud558\uc600\uc2b5\ub2c8\ub2e4.");
		}

	}
}
