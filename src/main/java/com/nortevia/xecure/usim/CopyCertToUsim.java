/*
 * Copies a certificate and its signing key from a source medium into a smart certificate service
 * reached through CertManager. onPasswordSubmit checks the certificate password against
 * CertStorage and builds a fresh CertManager with CopyCertCallback. It then either installs the
 * service app or connects to the configured host and port. issueCertificate runs through
 * continueIssue or after a successful activation result. It exports the raw signing certificate
 * and key and stores them together with the entered PIN and password. Outcomes go back to the
 * caller as a code under xecure_smart_cert_mgr_result_key.
 */
package com.nortevia.xecure.usim;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;

import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.CertStorage;
import unnamed.CopyCertCallback;
import unnamed.MessageRunnable;
import unnamed.CopyCertSubmitListener;
import unnamed.ErrorInfo;
import unnamed.ResultCallback;
import unnamed.TranskeyResult;
import unnamed.XecureLog;

public class CopyCertToUsim extends Activity {

	public CertFieldTable certData;
	public int srcMediaId;
	public CertManager certManager = null;
	/**
	 * Static, so the exported certificate and key are shared by every instance of this activity
	 * rather than held per screen.
	 */
	public static byte[] signCertBytes;
	public static byte[] signKeyBytes;
	/**
	 * Counts failed password checks across submissions; the third failure returns result code 2
	 * and closes the screen.
	 */
	public int wrongAttempts = 0;
	public String passwordText = null;
	public byte[] passwordBytes = null;
	public byte[] pinBytes = null;
	public Handler uiHandler = new Handler();
	public XTopView topView = null;
	public int providerType;

	/**
	 * Host and port that onPasswordSubmit passes to connectSmartCert once the service reports
	 * itself usable.
	 */
	public final String serverHost = "203.0.113.10";
	public final int serverPort = 25189;
	/**
	 * Request codes handled in onActivityResult: 101 only disconnects the manager, and 102 is the
	 * activation started by issueCertificate, which reruns issueCertificate on RESULT_OK.
	 */
	public final int certRequestCode = 101;
	public final int updateRequestCode = 102;
	public int dataOffset = 0;
	/**
	 * Positions in certData shown as the name line and the two detail lines; nameIndex also
	 * selects the certificate name used for the password check.
	 */
	public int nameIndex = 7;
	public int keyIndex = 4;
	public int expiryIndex = 6;

	public ErrorInfo coreHelper = new ErrorInfo();

	public final int SIGNCERT_TYPE = 0;
	public final int USIMCERT_TYPE = 1;

	// Accessors used by the listener and callback classes.
	public static CertManager getCertManager(CopyCertToUsim activity) {
		return activity.certManager;
	}

	public static void onSubmitClick(CopyCertToUsim activity, View view) {
		activity.onPasswordSubmit(view);
	}

	public static void continueIssue(CopyCertToUsim activity) {
		activity.issueCertificate();
	}

	public final void issueCertificate() {
		// checkVersion decides whether to issue now or to act on the service state read from
		// certManager.getResult().
		boolean isUsable = certManager.checkVersion();
		Intent resultIntent = new Intent();

		if (isUsable) {
			String certName = certData.getPart(7);
			signCertBytes = CoreWrapper.getExportRawSignCert(srcMediaId,
					certName);
			signKeyBytes = CoreWrapper.getExportRawSignKey(srcMediaId, certName);

			// An empty export shows a read-failure message and sets result code 2, but the screen
			// stays open.
			if (signCertBytes.length < 1 || signKeyBytes.length < 1) {
				topView.setDescription("인증서 파일 읽기에 실패하였습니다.");
				setResult(2, resultIntent);
				return;
			}

			TranskeyResult putResult = certManager.putCert(pinBytes, signCertBytes,
					signKeyBytes, passwordBytes);

			// Maps the put result to the returned code: 0 gives 6, 5002 gives 4, 5003 gives 5, and
			// any other failure gives 7. Code 5001 is a PIN mismatch: it only shows a message and
			// returns, so the user can retry without the manager being released.
			if (putResult.getCode() != 0) {
				if (putResult.getCode() == 5001) {
					topView.setDescription(getString(R.string.pin_unmatched));
					return;
				} else if (putResult.getCode() == 5002) {
					resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 4);
				} else if (putResult.getCode() == 5003) {
					resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 5);
				} else {
					resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 7);
				}
			} else {
				resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 6);
			}

			setResult(RESULT_OK, resultIntent);
			releaseCertManager();
			finish();
		} else {
			TranskeyResult result = certManager.getResult();
			// Detail code 3001 starts activation with request code 102. Code 3002 disconnects,
			// shows the detail code and starts install. Any other state shows its codes and
			// disconnects without finishing.
			if (result.getDetailCode() == 3001) {
				certManager.activateCert(updateRequestCode);
			} else if (result.getCode() == 3002) {
				releaseCertManager();
				showMessage("스마트공인인증 앱 업데이트가 필요합니다.("
						+ result.getDetailCode() + ")");
				certManager.install();
			} else {
				if (result.getCode() == 3001) {
					showMessage("허가되지 않은 앱이 접근하였습니다."
							+ result.getCode() + "(" + result.getDetailCode() + ")");
				} else {
					showMessage(result.getCode() + "("
							+ result.getDetailCode() + ")");
				}
				releaseCertManager();
			}
		}
	}

	public final void onPasswordSubmit(View source) {
		topView = (XTopView) findViewById(R.id.xecure_smart_cert_top_group);
		EditText certPasswordField = (EditText) findViewById(R.id.xecure_smart_cert_pin_data_field);
		EditText pinField = (EditText) findViewById(R.id.xecure_smart_cert_password_data_field);

		coreHelper.clear();
		// pinBytes is read from the field with the pin id, and passwordText and passwordBytes from
		// the field with the password id; both must be non-empty.
		pinBytes = certPasswordField.getText().toString().getBytes();
		passwordText = pinField.getText().toString();
		passwordBytes = pinField.getText().toString().getBytes();

		if (passwordText.length() == 0 || pinBytes.length == 0) {
			topView.setDescription(getString(R.string.pin_empty));
			return;
		}

		// A failed password check shows coreHelper's message, clears the password field and counts
		// one wrong attempt.
		if (CertStorage.getInstance().checkPasswordText(srcMediaId, 14,
				certData.getPart(nameIndex), passwordText) != 0) {
			topView.setDescription(coreHelper.getErrorMessage());
			passwordText = "";
			pinField.setText("");

			// Give up after three wrong passwords.
			wrongAttempts++;
			if (wrongAttempts >= 3) {
				setResult(2);
				finish();
			}
			return;
		}

		// Disconnects and drops any manager from an earlier submission, so each attempt starts
		// with a new instance bound to callback.
		if (certManager != null) {
			releaseCertManager();
			certManager = null;
		}

		// providerType 0 passes 2 as the last argument and providerType 1 passes 1.
		if (providerType == 0) {
			certManager = CertManager.getInstance(CopyCertToUsim.this,
					callback, "cert.service.example", "cpCode", 2);
		} else if (providerType == 1) {
			certManager = CertManager.getInstance(CopyCertToUsim.this,
					callback, "cert.service.example", "cpCode", 1);
		}

		// A failed member-state load is allowed only with code 2001; any other code shows its code
		// and detail and stops the submission.
		if (!certManager.loadMemberState()) {
			TranskeyResult result = certManager.getResult();
			if (result.getCode() != 2001) {
				showMessage("서비스 불가능 사용자"
						+ result.getCode() + "/" + result.getDetailCode());
				return;
			}
		}
		if (!certManager.isUsable()) {
			certManager.install();
		} else {
			certManager.connectSmartCert(serverHost, serverPort);
		}
	}

	public void showMessage(String message) {
		final String msg = message;
		// Posts the text to uiHandler, which is bound to the thread that created the activity, so
		// showMessage can be called from other threads.
		uiHandler.post(new MessageRunnable(this, msg));
	}

	public final void releaseCertManager() {
		// Disconnect failures are logged and swallowed, so the close and finish paths that call
		// this still complete.
		try {
			certManager.disconnect();
		} catch (Exception e) {
			XecureLog.error(e.getMessage());
		}
	}

	/**
	 * Created when the activity is constructed, so the same callback is handed to each CertManager
	 * built in onPasswordSubmit.
	 */
	public ResultCallback callback = new CopyCertCallback(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 101:
				releaseCertManager();
				break;
	
			case 102:
				if (Activity.RESULT_OK == resultCode) {
					issueCertificate();
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Disconnects only when a manager exists, then finishes without setting a result.
		if (certManager != null) {
			releaseCertManager();
		}

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_smart_cert_issue_password_info);

		Intent launchIntent = getIntent();
		// The source medium defaults to 1 when the extra is missing; certData is read with offset
		// 0.
		srcMediaId = launchIntent.getIntExtra("mSrcMediaID", 1);
		certData = new CertFieldTable(launchIntent.getStringArrayExtra("sign_cert_password_selected_cert_data_key"), dataOffset);

		ImageView certIcon = (ImageView) findViewById(R.id.cert_select_list_item_image);
		TextView certName = (TextView) findViewById(R.id.cert_select_list_item_name);
		TextView certIssuer = (TextView) findViewById(R.id.cert_select_list_item_sub1);
		TextView certExpiry = (TextView) findViewById(R.id.cert_select_list_item_sub2);

		if ("0".equals(certData.getPart(0))) {
			certIcon.setImageResource(R.drawable.cert_vid);
		} else if ("1".equals(certData.getPart(0))) {
			certIcon.setImageResource(R.drawable.cert_personal);
		} else if ("2".equals(certData.getPart(0))) {
			certIcon.setImageResource(R.drawable.cert_corporate);
		}

		certName.setText(certData.getPart(nameIndex));
		certIssuer.setText(certData.getLabel(keyIndex) + " : " + certData.getPart(keyIndex));
		certExpiry.setText(certData.getLabel(expiryIndex) + " : " + certData.getPart(expiryIndex));

		View usimPackageLayout = findViewById(R.id.xecure_smart_usim_package_layout);
		LinearLayout.LayoutParams usimLayoutParams;

		// Both branches give the USIM package layout zero size, and it is then made invisible, so
		// it never takes space on this screen.
		if (EnvironmentConfig.mUsimUse) {
			usimLayoutParams = new LinearLayout.LayoutParams(0, 0);
			usimPackageLayout.setLayoutParams(usimLayoutParams);
		} else {
			usimLayoutParams = new LinearLayout.LayoutParams(0, 0);
			usimPackageLayout.setLayoutParams(usimLayoutParams);
		}
		usimPackageLayout.setVisibility(View.INVISIBLE);

		((Button) findViewById(R.id.cert_password_change_confirm_button))
				.setOnClickListener(new CopyCertSubmitListener(this));
	}
}
