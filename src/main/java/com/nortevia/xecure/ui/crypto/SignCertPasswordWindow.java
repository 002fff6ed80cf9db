/*
 * Shows a selected certificate and asks for its password, verifies the password against the
 * certificate store, and then acts according to the call mode from the launching intent. onCreate
 * reads the media id, mode and certificate fields from the intent and fills in the icon, common
 * name, serial and validity rows. The confirm button leads to onConfirm, which either launches a
 * follow-up activity, exports directly, or returns the password bytes to the caller. Three failed
 * verifications close the window with result code 2. onActivityResult turns the launched
 * activity's outcome into this window's own result.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.certshare.ExportCertWithCertShare;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.yessign.ConnectToYessignApp;
import com.nortevia.xecure.yessign.ExportCertificateToYessign;

import unnamed.CertStorage;
import unnamed.CertFieldTable;
import unnamed.ErrorInfo;
import unnamed.XecureUtil;
import unnamed.SignCertPasswordClickListener;

public class SignCertPasswordWindow extends Activity {
	/**
	 * Counts failed verifications, starting from zero in onCreate; an empty entry is not counted.
	 */
	public int failCount;
	public int mediaId;
	/**
	 * Holds the entered text; it is reset to "" after a failed check and to null after handing off
	 * to the certificate share screen.
	 */
	public String password = null;
	public String callMode = null;
	public ErrorInfo errorInfo = new ErrorInfo();
	public CertFieldTable certData;

	// Entry point for the confirm button's click listener.
	public static void callOnConfirm(SignCertPasswordWindow window, View v) {
		window.onConfirm(v);
	}
	
	public final void onConfirm(View v) {
		EditText pwdInput = (EditText) findViewById(R.id.SignCertPasswordWindow_EditText_Input_Password);
		XTopView titleView = (XTopView) findViewById(R.id.XTopView);
		errorInfo.reset();
		password = pwdInput.getText().toString();
		boolean checkResult;
		// Empty input only shows a prompt in the title bar and returns, so it never reaches
		// verification or failCount.
		if (password.length() == 0) {
			titleView.setDescription(getString(R.string.tts_enter_sign_cert_password));
			return;
		} else {
			CertStorage certMan = CertStorage.getInstance();
			// A return value of zero means the password matched; part 2 of the certificate fields
			// is the same value onCreate uses to get the common name.
			int passpwd = certMan.verifyPassword(mediaId, 14, certData.getPart(2),
						password);
			// error code 22000015 is accepted as well
			if(passpwd == 0 || errorInfo.getErrorCode() == 22000015) {
				checkResult = true;
			} 
			else {
				checkResult = false;
			}
		}
		if (checkResult) {
			// callMode comes from the launching intent and must be present, since equals is called
			// on it here.
			if (callMode.equals("call_mode_export_certificate")) {
				Intent intent = new Intent(this, ConnectToYessignApp.class);
				if (callMode.equals("call_mode_export_certificate")) {
					intent.putExtra("ChoiceAction", 0);
				}
				if (callMode.equals("call_mode_export_certificate_ex")) {
					intent.putExtra("ChoiceAction", 2);
				}
				intent.putExtra("export_cert_media_id_key", mediaId);
				intent.putExtra("export_cert_selected_cert_data_key",
						certData.copyParts());
				// The launched activity's result comes back through onActivityResult under request
				// code 72900.
				startActivityForResult(intent,
						72900);
			} else {

				// This mode exports directly, sets result code 3 and then reaches the finish call
				// below.
				if (callMode.equals("call_mode_export_certificate_ex")) {
					ExportCertificateToYessign.exportCertificate(certData, mediaId);
					setResult(3);
				} else if (callMode.equals("call_mode_export_certificate_certshare")) {
					Intent intent = new Intent(this, ExportCertWithCertShare.class);
					intent.putExtra("export_cert_media_id_key", mediaId);
					intent.putExtra("export_cert_selected_cert_data_key", certData.copyParts());
					intent.putExtra("export_cert_selected_cert_password_key", password.getBytes());
					// FORWARD_RESULT hands the certificate share screen's result to this window's
					// caller, which works because this window finishes at once.
					intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
					startActivity(intent);
					finish();
					
					password = null;
					// Returning here skips the second finish call below.
					return;
				} else {
					// Any other mode hands the password back to the caller as bytes under
					// RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra("sign_cert_password_password_key",
							this.password.getBytes());
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		} else {
			titleView.setDescription(errorInfo.getMessage());
			// Clears the field for another try; e.g. with failCount at 2, one more wrong entry
			// makes it 3 and the window ends with result 2.
			password = "";
			pwdInput.setText("");
			if (++failCount >= 3) {
				setResult(2);
				finish();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Intent intent = getIntent();

		// Result 4 becomes RESULT_OK with the original launching intent, 6 passes through, 0
		// becomes RESULT_CANCELED; other codes set no result, yet the window finishes in every
		// case.
		switch (resultCode) {
		case 4: {
			setResult(RESULT_OK, intent);
			break;
		}
		case 6: {
			setResult(6);
			break;
		}
		case 0: {
			setResult(RESULT_CANCELED, intent);
			break;
		}
		}

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_cert_password_window);

		failCount = 0;
		// Defaults to -1 when the extra is missing.
		mediaId = getIntent().getIntExtra("sign_cert_password_media_id_key", -1);
		callMode = getIntent().getStringExtra("call_mode_key");
		certData = new CertFieldTable(getIntent().getStringArrayExtra(
				"sign_cert_password_selected_cert_data_key"), 3);
		
		ImageView certIconView = (ImageView) findViewById(R.id.certIcon);
		TextView issuerView = (TextView) findViewById(R.id.issuerText);
		TextView cardNoView = (TextView) findViewById(R.id.certNoText);
		TextView validView = (TextView) findViewById(R.id.certDateText);

		// Part 0 selects the icon for the values "0", "1" and "2"; any other value leaves the
		// layout's default image.
		if ("0".equals(certData.getPart(0))) {
			certIconView.setImageResource(R.drawable.icon_certitem_dn);
		} else if ("1".equals(certData.getPart(0))) {
			certIconView.setImageResource(R.drawable.icon_certitem_csg);
		} else if ("2".equals(certData.getPart(0))) {
			certIconView.setImageResource(R.drawable.icon_certitem_fp);
		}

		String commonName = XecureUtil.extractCommonName(certData.getPart(2));
		issuerView.setText(commonName);

		// Each row is shown as "label : value", using parts 3 and 4 of the certificate fields.
		cardNoView.setText(new StringBuilder().append(certData.getLabel(3)).append(" : ").append(certData.getPart(3)));
		validView.setText(new StringBuilder().append(certData.getLabel(4)).append(" : ").append(certData.getPart(4)));

		Button destroy = (Button) findViewById(R.id.XTopView_Button_Right);
		destroy.setOnClickListener(new SignCertPasswordClickListener(this));
	}
}
