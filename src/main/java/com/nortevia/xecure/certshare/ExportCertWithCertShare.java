package com.nortevia.xecure.certshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.nortevia.xecure.R;
import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecurecertshare.client.XCSMobileUpload;

import unnamed.AuthCodeFiller;
import unnamed.CertErrorHolder;
import unnamed.CertExportDialogTask;
import unnamed.CertFieldTable;
import unnamed.CertUploadTask;
import unnamed.XecureUtil;

/**
 * Sends the certificate checked by the password window to the cert-share relay and shows the
 * 12-digit auth code, in three parts of four, that the importing device has to enter. Its result
 * is forwarded to SelectExportCertListWithCertShare: xecure_smart_result_key 1 when done, 2 on
 * failure.
 */
public class ExportCertWithCertShare extends Activity {
	public int mediaId;
	public CertFieldTable certData;
	public byte[] password;

	public Handler handler;
	public XCSMobileUpload mobileUpload;
	/** 0 before the relay client exists, 1 while uploading, 2 once the auth code is shown. */
	public int step = 0;
	public CertErrorHolder errorHolder = new CertErrorHolder();

	public EditText authCodeView;
	public String authCodeFirst;
	public String authCodeSecond;
	public String authCodeThird;

	public static void setAuthCodeView(ExportCertWithCertShare activity, EditText view) {
		activity.authCodeView = view;
	}

	public static EditText getAuthCodeView(ExportCertWithCertShare activity) {
		return activity.authCodeView;
	}

	public static String getAuthCodeFirst(ExportCertWithCertShare activity) {
		return activity.authCodeFirst;
	}

	public static String getAuthCodeSecond(ExportCertWithCertShare activity) {
		return activity.authCodeSecond;
	}

	public static String getAuthCodeThird(ExportCertWithCertShare activity) {
		return activity.authCodeThird;
	}

	public static void setMobileUpload(ExportCertWithCertShare activity, XCSMobileUpload upload) {
		activity.mobileUpload = upload;
	}

	public static void setStep(ExportCertWithCertShare activity, int step) {
		activity.step = step;
	}

	// The failure message of the current step, with the relay's error code.
	public static String buildMessage(ExportCertWithCertShare activity) {
		return activity.getString(R.string.certshare_export_failed) + " (" + activity.step + "-"
				+ activity.errorHolder.getLastErrorCode() + ")";
	}

	// Called when the failure dialog is closed: the screen ends with resultKey.
	public static void finishWithResult(ExportCertWithCertShare activity, int resultKey) {
		Intent intent = new Intent();
		intent.putExtra("xecure_smart_result_key", resultKey);
		activity.setResult(resultKey == 1 ? RESULT_OK : 2, intent);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export_cert_with_certshare);

		mediaId = getIntent().getIntExtra("export_cert_media_id_key", -1);
		// The password window sends the parts of its own table (type 3): part 2 is the subject DN.
		certData = new CertFieldTable(getIntent().getStringArrayExtra("export_cert_selected_cert_data_key"), 3);
		password = getIntent().getByteArrayExtra("export_cert_selected_cert_password_key");
		handler = new Handler();

		findViewById(R.id.certshare_done_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The code is only useful once it is shown; before that the button does nothing.
				if (step == 2) {
					finishWithResult(ExportCertWithCertShare.this, 1);
				}
			}
		});

		new Thread(new Runnable() {
			public void run() {
				upload();
			}
		}).start();
	}

	public final void upload() {
		new CertUploadTask(this).run();
		String subjectDN = certData.getPart(2);
		byte[] signCert = CoreWrapper.getExportRawSignCert(mediaId, subjectDN);
		byte[] signKey = CoreWrapper.getExportRawSignKey(mediaId, subjectDN);
		String authCode = mobileUpload.upload(signCert, signKey);
		if (authCode == null) {
			handler.post(new CertExportDialogTask(this, 2));
			return;
		}
		authCodeFirst = authCode.substring(0, 4);
		authCodeSecond = authCode.substring(4, 8);
		authCodeThird = authCode.substring(8, 12);
		step = 2;
		handler.post(new AuthCodeFiller(this));
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.putExtra("xecure_smart_result_key", 24);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	@Override
	public void finish() {
		XecureUtil.wipeArrays(password);
		super.finish();
	}
}
