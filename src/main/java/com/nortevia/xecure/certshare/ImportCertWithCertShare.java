/*
 * Activity that joins three digit fields into a 12-digit code and uses it to fetch a certificate.
 * confirmImport validates the code and shows a confirmation dialog. importCertificate, run on a
 * new thread by runImport, downloads the signing certificate and key from the relay, writes them
 * to temporary cache files and imports them into CertStorage. It then posts the outcome back to
 * the UI thread through handler, and step plus the last relay error code go into the failure
 * message.
 */
package com.nortevia.xecure.certshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurecertshare.client.XCSMobileDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CertErrorHolder;
import unnamed.CertStorage;
import unnamed.CertShareClickListener;
import unnamed.CertShareImportTask;
import unnamed.ImportCertClickListener;
import unnamed.ImportCertPrompt;

/**
 * Takes a certificate off the cert-share relay with the 12-digit auth code shown by the exporting
 * device and saves it. Returns RESULT_OK with xecure_smart_result_key 3 once the list has a new
 * certificate.
 */
public class ImportCertWithCertShare extends Activity {
	public int mediaId = 1401;
	public Handler handler;
	public XCSMobileDownload mobileDownload;
	/** 0 before the relay client exists, 1 while downloading, 2 once the certificate is saved. */
	public int step = 0;
	public CertErrorHolder errorHolder = new CertErrorHolder();

	public static void setMobileDownload(ImportCertWithCertShare activity, XCSMobileDownload download) {
		activity.mobileDownload = download;
	}

	public static void setStep(ImportCertWithCertShare activity, int step) {
		activity.step = step;
	}

	public static void handleShareClick(ImportCertWithCertShare activity) {
		activity.confirmImport();
	}

	/**
	 * Downloading and importing block, so they run on a fresh thread. importCertificate reports
	 * back through handler, which onCreate must have created first.
	 */
	public static void runImport(final ImportCertWithCertShare activity, final String authCode) {
		new Thread(new Runnable() {
			public void run() {
				activity.importCertificate(authCode);
			}
		}).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.import_cert_with_certshare);
		// The storage flags choose the media as in the export lists; otherwise app data.
		if (EnvironmentConfig.mSDCardOnlyUse) {
			mediaId = 101;
		} else if (EnvironmentConfig.mAppDataOnlyUse) {
			mediaId = 1401;
		}
		handler = new Handler();
		findViewById(R.id.certshare_import_button).setOnClickListener(new CertShareClickListener(this));
	}

	public final void confirmImport() {
		String authCode = ((EditText) findViewById(R.id.certshare_auth_code_first)).getText().toString()
				+ ((EditText) findViewById(R.id.certshare_auth_code_second)).getText().toString()
				+ ((EditText) findViewById(R.id.certshare_auth_code_third)).getText().toString();
		// Only the joined string is checked, so it must be exactly twelve digits. For example,
		// 1234/5678/9012 passes, and so does 1234/567/89012.
		if (!authCode.matches("[0-9]{12}")) {
			showMessage(getString(R.string.certshare_import_desc));
			return;
		}
		// Cancel only closes the dialog; the code is handed to the prompt object behind the
		// confirm button.
		new AlertDialog.Builder(this)
				.setMessage(R.string.certshare_import_confirm)
				.setPositiveButton(R.string.button_confirm, new ImportCertClickListener(new ImportCertPrompt(this, authCode)))
				.setNegativeButton(R.string.dialog_cancel, null)
				.show();
	}

	public final void importCertificate(String authCode) {
		// mobileDownload is dereferenced right after this call, so it must be set by the time the
		// call returns.
		new CertShareImportTask(this).run();
		int result = mobileDownload.download(authCode);
		// 0 means the download succeeded; any other value skips the file work and ends up in the
		// failure message.
		if (result == 0) {
			File dir = new File(getCacheDir(), "certshare");
			File certFile = new File(dir, "signCert.der");
			File keyFile = new File(dir, "signPri.key");
			try {
				// mkdirs returns false when the directory already exists and that result is
				// ignored; a real failure surfaces as an IOException from the writes.
				dir.mkdirs();
				write(certFile, mobileDownload.getSignCert());
				write(keyFile, mobileDownload.getSignKey());
				result = CertStorage.getInstance().importCertificate(mediaId, null, null, null,
						certFile.getPath(), keyFile.getPath(), null, null);
			} catch (IOException e) {
				// -1 marks a write failure, so the UI branch below shows the failure message.
				result = -1;
			} finally {
				// Both files are deleted whether or not the import worked, so neither the
				// certificate nor the private key stays in the cache.
				certFile.delete();
				keyFile.delete();
			}
		}
		// Copied into a final local because the anonymous Runnable can only capture final values.
		final int importResult = result;
		handler.post(new Runnable() {
			public void run() {
				// step becomes 2 only on success, so a failure message shows whatever step was
				// last set before it.
				if (importResult == 0) {
					step = 2;
					Intent intent = new Intent();
					intent.putExtra("xecure_smart_result_key", 3);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					showMessage(getString(R.string.certshare_import_failed) + " (" + step + "-"
							+ errorHolder.getLastErrorCode() + ")");
				}
			}
		});
	}

	public final void showMessage(String message) {
		((XTopView) findViewById(R.id.certshare_topview)).setDescription(message);
	}

	/**
	 * Closes the stream even when write throws, then lets the IOException reach
	 * importCertificate's catch.
	 */
	private static void write(File file, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
