/*
 * Deletes a certificate stored on a USIM after the user enters its password on a secure keypad.
 * onCreate takes the CertManager from the SmartUsim parcelable and the certificate position from
 * the intent, then shows the certificate summary and binds one keypad field. The keypad callbacks
 * store the typed password. deleteCert is reached from the button or from onDone; it calls
 * CertManager.deleteCert and turns the outcome into a code returned in the result intent. A wrong
 * PIN keeps the screen open for another try.
 */
package com.nortevia.xecure.ui.transkey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.R;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.usim.SmartUsimParcelable;

import unnamed.CertManager;
import unnamed.CertFieldTable;
import unnamed.TranskeyResult;
import unnamed.XecureUtil;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;

public class UsimCertDeleteWithTranskey extends Activity implements ResultListener
{
    /**
     * Taken from the SmartUsim parcelable in onCreate. The intent must carry that extra, because
     * getCertManager is called on it directly.
     */
    public CertManager usimManager = null;
    public int position = -1;
    public XTopView topview= null;
    public CertFieldTable certData;

	public byte[] password = null;

	/**
	 * Field indexes into certData for the three text views. Part 2 is shown as the name, and parts
	 * 6 and 5 are shown with their labels.
	 */
	public int titleIndex = 2;
	public int nameIndex = 6;
	public int numberIndex = 5;
    
    /*=[TRANSKEY]=================================================*/
    public SecureKeypadHelper transKey = new SecureKeypadHelper();
    
    public final int[] inputIds = { R.id.transkey_usim_pin_input };
    public final int[] titleIds = { R.string.smart_cert_password };
    public final int[] maxLengths = { 150 };
	/*============================================================*/   

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usim_cert_delete_with_transkey);

		Intent intent = getIntent();
		SmartUsimParcelable usimParcelable = intent.getParcelableExtra("SmartUsim");
		usimManager = usimParcelable.getCertManager();
		
		// Defaults to 0 when the intent carries no position.
		position = intent.getIntExtra("Position", 0);

		String[] rawCertData = getIntent().getStringArrayExtra("parsed_xdetail_data_key");
		certData = new CertFieldTable(rawCertData, 4);

		ImageView iv = (ImageView)findViewById(R.id.cert_type_icon);
		if ("0".equals(certData.getPart(0)))
			iv.setImageResource(R.drawable.cert_type_icon_0);
		else if ("1".equals(certData.getPart(0)))
			iv.setImageResource(R.drawable.cert_type_icon_1);
		else if ("2".equals(certData.getPart(0)))
			iv.setImageResource(R.drawable.cert_type_icon_2);
		TextView tv = (TextView)findViewById(R.id.cert_name_text);
		tv.setText(certData.getPart(titleIndex));

		tv = (TextView)findViewById(R.id.cert_issuer_text);
		tv.setText(certData.getLabel(nameIndex) + " : " + certData.getPart(nameIndex));

		tv = (TextView)findViewById(R.id.cert_expiry_text);
		tv.setText(certData.getLabel(numberIndex) + " : " + certData.getPart(numberIndex));

		Button btnDelete = (Button)findViewById(R.id.confirm_button);
		btnDelete.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				deleteCert(v);
			}
		});
		
		/*=[TRANSKEY]==========================*/
		transKey.bindKeypads(this, inputIds, titleIds, maxLengths, null);
		/*======================================*/
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		transKey.handleResult(this, requestCode, resultCode, data, inputIds);	
	}
	
	@Override
	public void onDone() {
		if (transKey.allNonEmptyBytes(password)) {
			deleteCert(null);
		}

        XecureUtil.wipeArrays(password);
	}
	
	@Override
	public void onData(int resultCode, byte[] data) {
		if (resultCode == 0 && data != null) {
			password = data.clone();
		}
	}

	@Override
	public void onResult(int errorCode, String data) {
		// Ignores the string argument and takes the password from decryptStoredData. The helper is
		// called once to test for null and again to make the copy.
		if (errorCode == 0 && transKey.decryptStoredData() != null) {
			password = transKey.decryptStoredData().clone();
		}
	}

	public final void deleteCert(View v)
	{
		topview = (XTopView)findViewById(R.id.topview);

		EditText editText = (EditText)findViewById(R.id.transkey_usim_pin_input);

		// A null or empty password only shows a prompt; no delete is attempted.
		if ((password == null) || (password.length == 0))
		{
		    topview.setDescription(getString(R.string.enter_password));
			return;
		}

		Intent returnIntent = new Intent();			
		TranskeyResult tkResult = usimManager.deleteCert(position, password);
				
		int result = 0;
		
		// Maps the delete result: 0 returns 8, 5002 returns 4, 5003 returns 5, and any other
		// nonzero code returns 9. Code 5001 instead shows the unmatched-PIN message, clears the
		// field and returns without finishing, so the user can retry.
		if(tkResult.getCode() != 0) {
			if (tkResult.getCode() == 5001) {
				topview.setDescription(getString(R.string.pin_unmatched));
				password = null;
				editText.setText("");
				return;
			} else if (tkResult.getCode() == 5002) {
				result = 4;
			} else if (tkResult.getCode() == 5003) {
				result = 5;
			} else {
				result = 9;
			}
		} else {
			result = 8;
		}

		// Every outcome that reaches this point finishes with RESULT_OK. The actual outcome is
		// carried only in this extra.
		returnIntent.putExtra("xecure_smart_cert_mgr_result_key", result);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void onBackPressed() {
	    XecureUtil.wipeArrays(password);
		super.onBackPressed();
	}
}
