/*
 * Shows a selected certificate and asks for its password before it is moved between storage media.
 * onCreate reads the source and destination media and the certificate's field array from the
 * intent, then shows an icon by type, the serial, the issuer and the subject. verifyPassword
 * checks the password against the source medium. After three failures the screen closes with
 * result code 2, and a correct password opens a confirmation dialog whose YES button goes to
 * SaveToAppDataListener.
 */
package com.nortevia.xecure.ui.crypto;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;

import unnamed.ErrorInfo;
import unnamed.CertFieldTable;
import unnamed.ConfirmMoveListener;
import unnamed.SaveToAppDataListener;
import unnamed.CertStorage;

public class XecureSmartMoveCertificateToAppData extends Activity
{
	/**
	 * Counts wrong passwords on this screen and is reset to 0 in onCreate.
	 */
	public int failCount;
	public int srcMediaId;
	public int dstMediaId;
	public String password = null;

	/**
	 * Positions of fields within the CertFieldTable; the part at serialIndex is also the key given
	 * to checkPassword.
	 */
	public int certIndex = 0;
	public int serialIndex = 7;
	public int issuerIndex = 4;
	public int subjectIndex = 6;

	public ErrorInfo errorInfo = new ErrorInfo();
	public CertFieldTable certInfo;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.crypto_sign_key_password);

		this.failCount = 0;
		// Both media ids default to 1 when the extra is missing.
		this.srcMediaId = getIntent().getIntExtra("mSrcMediaID", 1);
		this.dstMediaId = getIntent().getIntExtra("mDstMediaID", 1);

		certInfo = new CertFieldTable(getIntent().getStringArrayExtra("sign_cert_password_selected_cert_data_key"), this.certIndex);

		ImageView mCertImg = (ImageView)findViewById(R.id.crypto_signature_key_password_cert_icon);
		TextView mListSerial = (TextView)findViewById(R.id.column_content_title);
		TextView mListInfo = (TextView)findViewById(R.id.crypto_signature_key_password_cert_list_details);
		TextView mPassText = (TextView)findViewById(R.id.crypto_signature_key_password_passtype);

		// Part 0 selects the icon; any value other than "0", "1" or "2" leaves the layout's
		// default image.
		if ("0".equals(certInfo.getPart(0))) {
			mCertImg.setImageResource(R.drawable.xecure_sign_cert);
		} else if ("1".equals(certInfo.getPart(0))) {
			mCertImg.setImageResource(R.drawable.xecure_group_cert);
		} else if ("2".equals(certInfo.getPart(0))) {
			mCertImg.setImageResource(R.drawable.xecure_server_cert);
		}

		mListSerial.setText(certInfo.getPart(this.serialIndex));
		mListInfo.setText(certInfo.getLabel(this.issuerIndex) + " : " + certInfo.getPart(this.issuerIndex));
		mPassText.setText(certInfo.getLabel(this.subjectIndex) + " : " + certInfo.getPart(this.subjectIndex));

		((Button)findViewById(R.id.ConfirmButton)).setOnClickListener(new ConfirmMoveListener(this));
	}

	public final void verifyPassword(View view)
	{
		EditText passwordInput = (EditText)findViewById(R.id.textSignPassword);
		XTopView topMessage = (XTopView)findViewById(R.id.topMesseage);

		errorInfo.reset();

		this.password = passwordInput.getText().toString();
		// An empty entry only shows a prompt and does not count as a failure.
		if (this.password.length() == 0)
		{
			topMessage.setDescription(getString(R.string.confirm_password_008));
			return;
		}

		// Any nonzero return counts as a failure, and the message shown is the error recorded
		// since the reset above.
		if (CertStorage.getInstance().checkPassword(this.srcMediaId, 14, certInfo.getPart(this.serialIndex), this.password) != 0)
		{
			topMessage.setDescription(errorInfo.getLastErrorMessage());
			this.password = "";
			passwordInput.setText("");
			this.failCount += 1;

			// Example: the first two wrong entries only clear the field, and the third makes
			// failCount 3 and closes the screen with result 2.
			if (this.failCount >= 3)
			{
				setResult(2);
				finish();
			}
		}
		else
		{
			// NO has no listener, so it only dismisses the dialog and the screen stays open.
			new AlertDialog.Builder(this)
					.setTitle("주의")
					.setMessage("APPDATA로 인증서를 이동시 기존SDCARD의 인증서는 삭제됩니다. 계속하시겠습니까?")
					.setPositiveButton("YES", new SaveToAppDataListener(this))
					.setNegativeButton("NO", null)
					.show();
		}
	}
}
