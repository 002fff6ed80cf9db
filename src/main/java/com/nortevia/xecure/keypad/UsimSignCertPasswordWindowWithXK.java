/*
 * Collects a certificate password on the secure keypad and signs the caller's plain text with the
 * USIM certificate at the given position, then returns the signature as a hex string. onCreate
 * reads the USIM parcelable, position, plain text and certificate detail strings from the
 * launching intent, fills the certificate summary views and configures the keypad. Button taps go
 * through SignClickListener and onButtonClick to onSignClick. Success, the third counted failure
 * and a back press each disconnect the cert manager before the screen closes, and finish wipes the
 * password bytes.
 */
package com.nortevia.xecure.keypad;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.usim.SmartUsimParcelable;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecurekeypad.XKEditText;

import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.IntentCodes;
import unnamed.SignClickListener;
import unnamed.XecureUtil;

public class UsimSignCertPasswordWindowWithXK extends Activity {

	public CertManager usimCert = null;
	public int position = -1;
	public byte[] inputBytes = null;
	/**
	 * Counts sign attempts that the cert manager reported with a nonzero result code; the third
	 * one closes the screen.
	 */
	public int failCount = 0;
	public String plainText = null;
	public CertFieldTable xDetail = null;
	/* result */
	public byte[] signature = null;
	public String signatureResult = null;
	
	public XKEditText passwordInput = null;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.sign_password_fragment_xk);
		
		Intent intent = getIntent();
		// The SmartUsim extra is a precondition, because its cert manager is used on the next
		// line.
		SmartUsimParcelable usim = intent.getParcelableExtra("SmartUsim");
		usimCert = usim.getCertManager();
		// Falls back to 0 when the caller passes no position.
		position = intent.getIntExtra("Position", 0);
		plainText = intent.getStringExtra("sign_plain_text_data");
		
		String[] xDetail = getIntent().getStringArrayExtra("parsed_xdetail_data_key");
		// Parts 0, 2, 5 and 6 of this table are read below for the icon, owner, issuer and
		// validity lines.
		this.xDetail = new CertFieldTable(xDetail, 4); 
				
		ImageView icon = (ImageView) findViewById(R.id.cert_icon);
		TextView owner = (TextView) findViewById(R.id.owner_dn);
		TextView validDate = (TextView) findViewById(R.id.valid_date);
		TextView issuer = (TextView) findViewById(R.id.issuer_dn);
		
		// Only part values "0", "1" and "2" pick an icon; any other value keeps the layout's own
		// image.
		if("0".equals(this.xDetail.getPart(0)))
			icon.setImageResource(R.drawable.login_cert_bank_icon);
		else if("1".equals(this.xDetail.getPart(0)))
			icon.setImageResource(R.drawable.login_cert_sg_icon);
		else if("2".equals(this.xDetail.getPart(0)))
			icon.setImageResource(R.drawable.login_cert_secu_icon);
		
		owner.setText(XecureUtil.extractCommonName(this.xDetail.getPart(2)));
		validDate.setText(this.xDetail.getLabel(6) + " : " + this.xDetail.getPart(6));
		issuer.setText(this.xDetail.getLabel(5) + " : " + this.xDetail.getPart(5));
		
	 	setupKeypad();
		
	 	Button signButton = (Button)findViewById(R.id.btnLoginClick);
    	signButton.setOnClickListener(new SignClickListener(this));
	}
	
	/**
	 * Called on success, on the third failure and on back press, so each of those exits closes the
	 * USIM connection.
	 */
	public final void releaseUsimCert() {
		usimCert.disconnect();
	}
	
	/**
	 * An empty entry only shows a warning and does not count as a failure. A null or empty
	 * signature increments failCount only when getResult has a nonzero code. For example, with
	 * failCount at 2 the next such failure makes it 3, so result code 3 is set and the screen
	 * closes. A failure with code 0 returns silently and is not counted.
	 */
	public final void onSignClick(View v) {
		XTopView descLabel = (XTopView)findViewById(R.id.description);
		
		/* password */
		inputBytes = passwordInput.getData().getBytes();
		
		if (inputBytes == null || inputBytes.length == 0) {
			descLabel.setDescription(getString(R.string.str_warn_msg_input_empty_password));
			return;
		}
		
		// The password and the plain text go in as default-charset bytes; 2 and null are passed to
		// signData unchanged.
		signature = usimCert.signData(position, inputBytes, 2, plainText.getBytes(), null);		
		
		if (signature != null) {
			/* signed data */
			signatureResult = XecureUtil.toHexString(signature);
		}
		
		// Checking the length also rejects a non-null empty array, for which signatureResult was
		// set but is never sent.
		if (signature == null || signature.length < 1) {
			
			if (usimCert.getResult().getCode() != 0) {
				descLabel.setDescription(getString(R.string.str_warn_msg_usim_sign_fail));
				
				// give up after three failed attempts
				if (++failCount >= 3) {
					setResult(3);
					releaseUsimCert();
					finish();
				}
			}
			
			return;
		}
		
		// Reached only with a non-empty signature, and the caller reads the hex text from
		// sign_usim_cert_result.
		Intent i = new Intent();
		i.putExtra("sign_usim_cert_result", signatureResult);
		setResult(RESULT_OK, i);
		releaseUsimCert();
		finish();
	}
	
	
	/**
	 * Full view takes precedence when both flags are set. In that case the literal subtitle is
	 * replaced by the string resource, and the input button is enabled. viewID stays 0 for normal
	 * view or when neither flag is set.
	 */
	public final void setupKeypad() {
		passwordInput = (XKEditText) findViewById(R.id.certPassword);
		
		int viewID = 0;
		
		if (EnvironmentConfig.mXecureKeypadFullViewUsage == true) {
			passwordInput.setSubTitle("스마트인증 비밀번호");
			viewID = 1;
		}
		else if (EnvironmentConfig.mXecureKeypadNormalViewUsage == true) {
			passwordInput.setLayoutIdentifier(R.id.layout_keypad_normal);
		}
		
		if (viewID == 1) {
			passwordInput.setUseInputButton(true);
			passwordInput.setSubTitle(getString(R.string.str_input_password));
		}
		passwordInput.setXKViewType(viewID);
		passwordInput.setXKKeypadType(1);
	}
	
	
	@Override
	public void onBackPressed() {
		XecureUtil.wipeArrays(inputBytes);
		releaseUsimCert();
		super.onBackPressed();
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only INDEX_REQUEST_CODE with result 200000 shows a toast; a cancellation or any other
		// result is ignored.
		if (requestCode == IntentCodes.INDEX_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED)
		{
			// nothing to do
		}
		else if (requestCode == IntentCodes.INDEX_REQUEST_CODE && resultCode == 200000) {
			Toast.makeText(this, "인덱스 생성에 실패하였습니다.", Toast.LENGTH_SHORT).show();
		}
	}
	
	/* called from the sign button's click listener */
	public static void onButtonClick(UsimSignCertPasswordWindowWithXK context, View v) {
		context.onSignClick(v);
	}
	
	
	@Override
	public void finish() {
		// inputBytes is still null here if onSignClick never read the keypad.
		XecureUtil.wipeArrays(inputBytes);
		super.finish();
	}
	
}
