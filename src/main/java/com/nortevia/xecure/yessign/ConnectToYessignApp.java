/*
 * Activity that sends certificate data to another app or requests it from one, chosen by the
 * ChoiceAction extra read in onCreate. Action 0 stores the media id and the selected certificate's
 * field table, shows a progress dialog and runs CertImportRunnable on a new thread. Action 1
 * builds a VIEW intent for the certget URI and passes it to TrustUtil.fetchYessignCerts through
 * ConnectResultCallback. Replies arrive in onActivityResult, which copies returned bytes into the
 * static certificate and key fields, posts UI work through the Handler, sets this activity's
 * result and finishes. The static fields and accessors let the helper callbacks and runnables
 * share this state.
 */
package com.nortevia.xecure.yessign;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import unnamed.CertFieldTable;
import unnamed.CertImportRunnable;
import unnamed.ConnectResultCallback;
import unnamed.ResultFinishTask;
import unnamed.SaveCertTask;
import unnamed.ShowYessignResultTask;
import unnamed.TrustUtil;

public class ConnectToYessignApp extends Activity {
	public static byte[] kmCertData;
	public static byte[] kmKeyData;
	/**
	 * Passed unchanged to TrustUtil.fetchYessignCerts here and by the export and import
	 * activities; nothing in these files assigns it, so it keeps its default of false.
	 */
	public static boolean forceRefresh;
	public static byte[] certData;
	public static byte[] keyData;
	public static CertFieldTable certFields;
	/**
	 * Set in onCreate to the launching intent and replaced in onActivityResult by any non-null
	 * reply.
	 */
	public static Intent resultIntent;
	/**
	 * Read from the ChoiceAction extra; -1 when the extra is absent, in which case onCreate starts
	 * nothing.
	 */
	public int choiceAction;

	public String resultString;

	public int mediaId;
	public ProgressDialog progressDialog;
	/**
	 * showProgress always replaces this, while postResult and postCertificates create one only
	 * when none exists, so it is bound to whichever thread first needs it.
	 */
	public Handler handler;
	public Thread fetchThread;
	public Thread saveThread;
	public String statusMessage;

	public ConnectToYessignApp() {
		this.handler = null;
		this.statusMessage = "";
	}

	public static int getChoiceAction(ConnectToYessignApp app) {
		return app.choiceAction;
	}

	public static int setMediaId(ConnectToYessignApp app, int mediaId) {
		app.mediaId = mediaId;
		return mediaId;
	}

	public static CertFieldTable getCertFields() {
		return certFields;
	}

	public static void fetchCertificatesFor(ConnectToYessignApp app, Intent intent, int requestCode) {
		app.fetchCertificates(intent, requestCode);
	}

	public static void postResultFor(ConnectToYessignApp app, String message, int result) {
		app.postResult(message, result);
	}

	public static void postCertificatesFor(ConnectToYessignApp app, String header, String body, byte[] certData, byte[] kmCertData) {
		app.postCertificates(header, body, certData, kmCertData);
	}

	public static byte[] setCertData(byte[] certData) {
		ConnectToYessignApp.certData = certData;
		return certData;
	}

	public static int getMediaId(ConnectToYessignApp app) {
		return app.mediaId;
	}

	public static byte[] getCertData() {
		return certData;
	}

	public static byte[] setKeyData(byte[] keyData) {
		ConnectToYessignApp.keyData = keyData;
		return keyData;
	}

	public static ProgressDialog getProgressDialog(ConnectToYessignApp app) {
		return app.progressDialog;
	}

	public static Intent getResultIntent() {
		return resultIntent;
	}

	public static byte[] setKmCertData(byte[] kmCertData) {
		ConnectToYessignApp.kmCertData = kmCertData;
		return kmCertData;
	}

	public static byte[] getKeyData() {
		return keyData;
	}

	public static byte[] setKmKeyData(byte[] kmKeyData) {
		ConnectToYessignApp.kmKeyData = kmKeyData;
		return kmKeyData;
	}

	public static byte[] getKmCertData() {
		return kmCertData;
	}

	public static byte[] getKmKeyData() {
		return kmKeyData;
	}

	/**
	 * The intent and request code go into ConnectResultCallback, which is handed to
	 * fetchYessignCerts; forceRefresh is read at call time.
	 */
	public final void fetchCertificates(Intent intent, int requestCode) {
		Context context = getApplicationContext();
		boolean forceRefresh = ConnectToYessignApp.forceRefresh;
		ConnectResultCallback callback = new ConnectResultCallback(
				this, intent, requestCode);
		TrustUtil.fetchYessignCerts(context, forceRefresh, callback);
	}

	/**
	 * A new Handler is bound to the calling thread on every call, but the dialog is created only
	 * once, so later calls keep the first dialog and its first message. The dialog is
	 * indeterminate and cannot be cancelled by the user.
	 */
	public final void showProgress(final String message) {
		handler = new Handler();
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(this, "Waiting", message,
					true, false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Lets worker threads hand ResultFinishTask to the handler's thread; if showProgress never
	 * ran, the Handler is created here on the current thread.
	 */
	public final void postResult(final String message, final int result) {
		if (handler == null) {
			handler = new Handler();
		}
		handler.post(new ResultFinishTask(this, message, result));
	}

	public final void postCertificates(String header, String body, byte[] certData, byte[] kmCertData) {
		if (handler == null) {
			handler = new Handler();
		}
		handler.post(new ShowYessignResultTask(this, header, body, certData, kmCertData));
	}

	public void startCertImport() {
		statusMessage = "인증서를 공용앱으로 내보내는 중 입니다.";
		// Progress is shown before the worker starts so the Handler already exists on the UI
		// thread when the runnable posts back; otherwise postResult would create it on the worker
		// thread.
		showProgress(statusMessage);
		fetchThread = new Thread(new CertImportRunnable(this));
		fetchThread.start();
	}

	public void startCertSave() {
		statusMessage = "공용앱으로 부터 가져온 인증서를 저장하는 중 입니다.";
		showProgress(statusMessage);
		saveThread = new Thread(new SaveCertTask(this));
		saveThread.start();
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent intent) {
		Intent resultIntent;
		// With a null reply, request code 1 puts 3 under xecure_smart_result_key in the launching
		// intent and returns RESULT_OK, code 0 sets result 6, and every code then finishes.
		if (intent != null) {
			resultIntent = intent;
			ConnectToYessignApp.resultIntent = resultIntent;
			TrustUtil.logIntent("BANK-RECV-RESP", resultIntent);
			switch (requestCode) {
				// Reply to the export: the reply is shown first, then a "result" of "00" sets
				// result 4, while any other string puts 13 under xecure_smart_result_key in the
				// launching intent with RESULT_OK. Both paths finish after the switch.
				case 0: {
					resultString = intent.getExtras().getString("result");
					String header = "XecureSmart가 공용앱으로 인증서 내보내기(응답)";
					postCertificates(header, resultString, certData, kmCertData);
					super.onActivityResult(requestCode, resultCode, intent);
					if (!resultString.equals("00")) {
						resultCode = 13;
						(resultIntent = this.getIntent()).putExtra("xecure_smart_result_key", resultCode);
						this.setResult(RESULT_OK, resultIntent);
						break;
					}
					resultCode = 4;
					this.setResult(resultCode);
					break;
				}
				// Reply to the request: the four byte arrays become the static fields that
				// SaveCertTask reads. This case returns instead of breaking, so the activity stays
				// open while the save thread runs.
				case 1: {
					this.resultString = intent.getExtras().getString("result");
					certData   = intent.getExtras().getByteArray("cert");
					keyData    = intent.getExtras().getByteArray("key");
					kmCertData = intent.getExtras().getByteArray("kmcert");
					kmKeyData  = intent.getExtras().getByteArray("kmkey");
					// Counts as empty only when both the signing and kmcert certificates are null
					// or zero length; one present certificate is enough to pass.
					if ((certData == null || certData.length < 1) && (kmCertData == null || kmCertData.length < 1)) {
						intent.putExtra("result", "11");
						postResult("인증서 가져오기에 실패하였습니다.", 0);
					}

					postCertificates("XecureSmart가 공용앱으로부터 인증서 가져오기(응답)", resultString, certData, kmCertData);
					startCertSave();
					super.onActivityResult(requestCode, resultCode, intent);
					return;
				}
				// Other request codes with a reply return without setting a result or finishing.
				default:
					return;
			}
		} else {
			switch (requestCode) {
				case 1: resultCode = 3; (intent = getIntent()).putExtra("xecure_smart_result_key", resultCode);
						setResult(RESULT_OK, intent); break;
				case 0: resultCode = 6; setResult(resultCode); break;
			}
		}
		finish();
	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);
		choiceAction = getIntent().getIntExtra("ChoiceAction", -1);
		// Kept so helpers can reach the launching intent before any reply arrives.
		resultIntent = getIntent();

		// Action 0 takes the media id and the selected certificate's string array from the extras
		// and begins the import thread; action 1 requests certificates with request code 1, which
		// onActivityResult handles. Any other value leaves the activity open with nothing started.
		switch (choiceAction) {
			case 0: {
				mediaId = getIntent().getIntExtra("export_cert_media_id_key", -1);
				certFields = new CertFieldTable(getIntent().getStringArrayExtra("export_cert_selected_cert_data_key"), 0);
				startCertImport();
				break;
			}
			case 1:
				Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("yessign-cert-gw://localhost/certget"));
				fetchCertificates(intent, 1);
				break;
		}
	}

}
