/*
 * Activity that exports a stored certificate to another app once the calling app has been checked.
 * onCreate shows the export layout, initialises XecureUtil, keeps the launching intent in
 * requestIntent and wires the confirm button to ExportCertificateClickListener. verifyCaller shows
 * progress and fetches trust data through TrustUtil with ExportVerifyCallback; onActivityResult
 * restarts the export only when the reply carries 1 under xecure_smart_result_key. The export runs
 * CertExportTask on a worker thread, and results return to the UI thread through postMessage and
 * postCertificates on the Handler made by showProgress. Certificate bytes, field table and media
 * id sit in static fields shared with those helpers.
 */
package com.nortevia.xecure.yessign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.nortevia.xecure.R;

import unnamed.CertExportTask;
import unnamed.CertFieldTable;
import unnamed.ExportCertificateClickListener;
import unnamed.ExportVerifyCallback;
import unnamed.PostMessageTask;
import unnamed.ShowYessignResultTask;
import unnamed.TrustUtil;
import unnamed.XecureUtil;

public class ExportCertificateToYessign extends Activity {
	public static int mediaId;
	public static CertFieldTable certFields;
	public static byte[] kmCertData;
	public static byte[] kmKeyData;
	public static byte[] certData;
	public static byte[] keyData;
	public static Intent requestIntent;
	public ProgressDialog progressDialog;
	public Thread exportThread;
	public Handler handler;
	public String statusMessage;
	/**
	 * Together with exportPending this gates restartExport; nothing in this class sets it, so its
	 * value comes from the helpers.
	 */
	public boolean callerVerified;
	public boolean exportPending;

	public ExportCertificateToYessign() {
		this.statusMessage = "";
	}

	public static ProgressDialog getProgressDialog(ExportCertificateToYessign activity) {
		return activity.progressDialog;
	}

	/**
	 * Only records the field table and media id in the static fields; no export starts here.
	 */
	public static void exportCertificate(CertFieldTable certFields, int mediaId) {
		ExportCertificateToYessign.certFields = certFields;
		ExportCertificateToYessign.mediaId = mediaId;
	}

	public static void showProgressFor(ExportCertificateToYessign activity, String msg) {
		activity.showProgress(msg);
	}

	public static void postCertificatesFor(ExportCertificateToYessign activity, String header, String resultCode, byte[] certData, byte[] kmCertData) {
		activity.postCertificates(header, resultCode, certData, kmCertData);
	}

	public static byte[] getKmKeyData() {
		return kmKeyData;
	}

	public static byte[] setKmKeyData(byte[] kmKeyData) {
		ExportCertificateToYessign.kmKeyData = kmKeyData;
		return kmKeyData;
	}

	public static Intent getRequestIntent() {
		return requestIntent;
	}

	public static void verifyCallerFor(ExportCertificateToYessign activity, String packageName) {
		activity.verifyCaller(packageName);
	}

	public static byte[] setCertData(byte[] certData) {
		ExportCertificateToYessign.certData = certData;
		return certData;
	}

	public static CertFieldTable getCertFields() {
		return certFields;
	}

	public static void postMessageFor(ExportCertificateToYessign activity, String msg) {
		activity.postMessage(msg);
	}

	public static byte[] setKeyData(byte[] keyData) {
		ExportCertificateToYessign.keyData = keyData;
		return keyData;
	}

	public static byte[] getCertData() {
		return certData;
	}

	public static byte[] setKmCertData(byte[] kmCertData) {
		ExportCertificateToYessign.kmCertData = kmCertData;
		return kmCertData;
	}

	public static int getMediaId() {
		return mediaId;
	}

	public static byte[] getKeyData() {
		return keyData;
	}

	public static byte[] getKmCertData() {
		return kmCertData;
	}

	/**
	 * handler is assigned only in showProgress, so this method and postCertificates need
	 * showProgress to have run first.
	 */
	public final void postMessage(String msg) {
		handler.post(new PostMessageTask(this, msg));
	}

	public final void postCertificates(String header, String resultCode, byte[] certData, byte[] kmCertData) {
		handler.post(new ShowYessignResultTask(this, header, resultCode, certData, kmCertData));
	}

	public final void showProgress(String msg) {
		handler = new Handler();
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "Waiting", msg, true, false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * The package name is handed to ExportVerifyCallback, and the shared
	 * ConnectToYessignApp.forceRefresh flag is passed through unchanged.
	 */
	public final void verifyCaller(String packageName) {
		statusMessage = "호출한 앱이 신뢰할수 있는 앱인지 검증하는 중 입니다.";
		showProgress(statusMessage);
		Context context = getApplicationContext();
		boolean forceRefresh = ConnectToYessignApp.forceRefresh;
		ExportVerifyCallback callback = new ExportVerifyCallback(this, packageName);
		TrustUtil.fetchYessignCerts(context, forceRefresh, callback);
	}

	public void startExport() {
		statusMessage = "인증서를 공용앱으로 내보내는 중 입니다.";
		// Progress comes first so the Handler exists on the UI thread before CertExportTask can
		// post to it.
		showProgress(statusMessage);
		exportThread = new Thread(new CertExportTask(this));
		exportThread.start();
	}

	// A start that comes before the caller is verified waits for ExportVerifyCallback.
	public final void restartExport() {
		// With callerVerified false, exportPending becomes true and nothing starts; with it true,
		// exportPending is cleared and the export thread starts.
		exportPending = !callerVerified;
		if (callerVerified)
			startExport();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// -1 marks a missing reply, so a null intent or absent extra takes the failure path, as
		// does any value other than 1.
		int resultValue = -1;
		if (data != null) {
			resultValue = data.getIntExtra("xecure_smart_result_key", -1);
		}
		if (resultValue == 1) {
			restartExport();
		} else {
			postMessage("인증서 내보내기에 실패하였습니다.");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exportcert);
		XecureUtil.initialize(getApplicationContext(), false);
		// Stored statically so the export helpers can reach the caller's intent.
		requestIntent = getIntent();

		final Button okButton = (Button) findViewById(R.id.exportcert_confirm_button);
		okButton.setOnClickListener(new ExportCertificateClickListener(this));
	}

}
