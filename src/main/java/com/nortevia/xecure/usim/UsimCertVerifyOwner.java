/*
 * Confirms certificate ownership on the USIM by checking a PIN and a second entered value against
 * the certificate at a given list position. onCreate takes the CertManager from the
 * SmartUsimParcelable extra, the position and the offset-4 detail fields, and shows the
 * certificate summary. The confirm button's listener calls verifyOwner. Every outcome except empty
 * input or a PIN mismatch returns RESULT_OK with a state code under
 * xecure_smart_cert_mgr_result_key and finishes.
 */
package com.nortevia.xecure.usim;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.ui.XTopView;

import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.TranskeyResult;
import unnamed.UsimCertClickListener;

public class UsimCertVerifyOwner extends Activity {
	public CertFieldTable certData;
	public CertManager certManager = null;
	/**
	 * List position passed to verifySignature, taken from the Position extra with a default of 0.
	 */
	public int position = -1;
	public XTopView topView = null;
	public byte[] pinBytes = null;
	public byte[] passwordBytes = null;
	
	public int titleIndex = 2;
	public int subjectIndex = 6;
	public int expiryIndex = 5;	

	// Entry point used by the confirm button's click listener.
	public static void onSubmitClick(UsimCertVerifyOwner activity, View view) {
		activity.verifyOwner(view);
	}

	public final void verifyOwner(View source) {
		topView = (XTopView) findViewById(R.id.xecure_smart_cert_top_group);
		EditText passwordField = (EditText) findViewById(R.id.xecure_smart_cert_pin_data_field);
		EditText pinField = (EditText) findViewById(R.id.xecure_smart_verify_vid_confirm_data_field);
		// pinBytes is read from the field with the pin id, and passwordBytes from the field with
		// the confirm id; both must be non-empty before verification.
		pinBytes = passwordField.getText().toString().getBytes();
		passwordBytes = pinField.getText().toString().getBytes();

		Intent resultIntent = new Intent();
		int resultState;

		if (pinBytes.length == 0 || passwordBytes.length == 0) {
			topView.setDescription(getString(R.string.pin_empty));
			return;
		}

		// A true result returns state 10; on false, the reason is read from
		// certManager.getResult().
		boolean isValid = certManager.verifySignature(position, pinBytes, passwordBytes);
		if (isValid) {
			resultState = 10;
			resultIntent.putExtra("xecure_smart_cert_mgr_result_key", resultState);
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		} else {
			TranskeyResult verifyResult = certManager.getResult();

			// Failure codes map to states: 7011 gives 11, 5002 gives 4, 5003 gives 5, and any
			// other code gives 11. Code 5001 keeps the screen open with a mismatch message.
			if (verifyResult.getCode() == 7011) {
				resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 11);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			} else if (verifyResult.getCode() == 5002) {
				resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 4);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			} else if (verifyResult.getCode() == 5001) {
				topView.setDescription(getString(R.string.pin_unmatched));
			} else {
				if (verifyResult.getCode() == 5003) {
					resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 5);
				} else {
					resultIntent.putExtra("xecure_smart_cert_mgr_result_key", 11);
				}

				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_smart_cert_verify_owner);
		
		Intent launchIntent = getIntent();
		SmartUsimParcelable smartUsim = launchIntent.getParcelableExtra("SmartUsim");
		// Uses the caller's manager from the parcelable, as UsimCertDelete does, so the
		// verification runs on the caller's connection.
		certManager = smartUsim.getCertManager();	
		position = launchIntent.getIntExtra("Position", 0);

		String[] rawCertData = getIntent().getStringArrayExtra("parsed_xdetail_data_key");
		certData = new CertFieldTable(rawCertData, 4);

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

		certName.setText(certData.getPart(titleIndex));    
		certIssuer.setText(certData.getLabel(subjectIndex) + " : " + certData.getPart(subjectIndex));    
		certExpiry.setText(certData.getLabel(expiryIndex) + " : " + certData.getPart(expiryIndex));    

		((Button) findViewById(R.id.cert_password_change_confirm_button)).setOnClickListener(        
				new UsimCertClickListener(this));
	}
}
