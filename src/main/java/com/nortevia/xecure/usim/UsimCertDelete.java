/*
 * Deletes one certificate from the USIM after the user enters its PIN. onCreate takes the
 * CertManager from the SmartUsimParcelable extra, along with the certificate's list position and
 * its detail fields, and shows the certificate summary. The confirm button's listener calls
 * deleteCertificate. Every outcome except an empty or mismatched PIN returns RESULT_OK with a
 * state code and finishes.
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

import unnamed.CertDeleteSubmitListener;
import unnamed.CertFieldTable;
import unnamed.CertManager;
import unnamed.TranskeyResult;

public class UsimCertDelete extends Activity {
	public CertFieldTable certData;
	public CertManager certManager = null;
	/**
	 * List position passed to deleteCert; onCreate sets it from the Position extra, defaulting to
	 * 0.
	 */
	public int position = -1;
	public XTopView topView = null;
	public byte[] pinBytes = null;
	
	/**
	 * Positions in the offset-4 certData shown as the name line and the two detail lines.
	 */
	public int titleIndex = 2;
	public int subjectIndex = 6;
	public int expiryIndex = 5;	

	// Entry point used by the confirm button's click listener.
	public static void onSubmitClick(UsimCertDelete activity, View view) {
		activity.deleteCertificate(view);
	}

	public final void deleteCertificate(View source) {
		topView = (XTopView) findViewById(R.id.xecure_smart_cert_top_group);
		EditText pinField = (EditText) findViewById(R.id.xecure_smart_cert_pin_data_field);
		pinBytes = pinField.getText().toString().getBytes();

		Intent resultIntent;
		int resultState;

		// An empty PIN only shows a message; no delete is attempted.
		if (pinBytes.length != 0) {
			resultIntent = new Intent();
			TranskeyResult deleteResult = certManager.deleteCert(position, pinBytes);

			// Result codes map to the returned state: 0 gives 8, 5002 gives 4, 5003 gives 5, and
			// any other failure gives 9. Code 5001 keeps the screen open with a mismatch message
			// so the PIN can be re-entered.
			if (deleteResult.getCode() == 0) {
				resultState = 8;
				resultIntent.putExtra("xecure_smart_cert_mgr_result_key", resultState);

				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			} else if (deleteResult.getCode() == 5001) {
				topView.setDescription(getString(R.string.pin_unmatched));
			} else {
				if (deleteResult.getCode() == 5002) {
					resultState = 4;
				} else if (deleteResult.getCode() == 5003) {
					resultState = 5;
				} else {
					resultState = 9;
				}

				resultIntent.putExtra("xecure_smart_cert_mgr_result_key", resultState);
				setResult(Activity.RESULT_OK, resultIntent);
				finish();
			}
		} else {
			topView.setDescription(getString(R.string.pin_empty));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xecure_smart_cert_delete);

		Intent launchIntent = getIntent();
		// The CertManager comes from the parcelable, so this screen uses the caller's manager
		// instead of creating its own.
		SmartUsimParcelable smartUsim = launchIntent.getParcelableExtra("SmartUsim");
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
				new CertDeleteSubmitListener(this));
	}
}
