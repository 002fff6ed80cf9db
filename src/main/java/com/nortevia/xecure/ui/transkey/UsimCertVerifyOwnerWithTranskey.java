/*
 * Verifies the owner of a USIM-stored certificate using two keypad fields: the certificate
 * password and an owner value limited to 13. As in the other USIM screens, the CertManager and
 * position come from the intent. onData and onResult route input by code into password or
 * ownerPassword. verifyOwner passes both values to verifySignature; it is reached from the button,
 * or from onDone once both fields hold input. The outcome goes back as a code in the result
 * intent, and both arrays are handed to XecureUtil.wipeArrays whenever finish runs.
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

public class UsimCertVerifyOwnerWithTranskey extends Activity implements ResultListener
{
    public CertManager usimManager = null;
    public int position = -1;
    public XTopView topview= null;
    public CertFieldTable certData;

	public byte[] password = null;
	/**
	 * Owner value from keypad field 1. verifyOwner requires it to be non-empty, just like
	 * password.
	 */
	public byte[] ownerPassword = null;

	public int titleIndex = 2;
	public int nameIndex = 6;
	public int numberIndex = 5;
	
    /*=[TRANSKEY]=================================================*/
    public SecureKeypadHelper transKey = new SecureKeypadHelper();
    
    /**
     * The arrays are index-aligned. Index 0 is the password field, and index 1 is the owner field,
     * limited to 13 with key type 4. Codes 0 and 1 in onData and onResult pick the matching
     * field.
     */
    public final int[] inputIds = { R.id.transkey_usim_pin_input , R.id.vid_input };
    public final int[] titleIds = { R.string.smart_cert_password, R.string.transkey_usim_vid_title };
    public final int[] maxLengths = { 150, 13 };
    /**
     * This screen passes key types to bindKeypads, while the password-only screens in this package
     * pass null.
     */
    public final int[] keyTypes = { 5, 4 };
	/*============================================================*/   

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.usim_cert_verify_owner_with_transkey);

		Intent intent = getIntent();
		SmartUsimParcelable usimParcelable = intent.getParcelableExtra("SmartUsim");
		usimManager = usimParcelable.getCertManager();
		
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
		
		Button btnVerifyOwner = (Button)findViewById(R.id.confirm_button);
		btnVerifyOwner.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				verifyOwner(v);
			}
		});
		
		/*=[TRANSKEY]==========================*/
		transKey.bindKeypads(this, inputIds, titleIds, maxLengths, keyTypes);
		/*======================================*/
    }
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		transKey.handleResult(this, requestCode, resultCode, data, inputIds);	
	}
	
	@Override
	public void onDone() {
		// Submits only once both fields hold input. Nothing is wiped here, so the stored values
		// remain available for a later button press.
		if (transKey.allNonEmptyBytes(password, ownerPassword)) {
			verifyOwner(null);
		}
	}
	
	@Override
	public void onData(int resultCode, byte[] data) {
		if (data != null) {
			if (resultCode == 0) {
				password = data.clone();
			} else if (resultCode == 1){
				ownerPassword = data.clone();
			}
		}
	}

	@Override
	public void onResult(int errorCode, String data) {
		// Both fields are filled from decryptStoredData, which is called twice in each branch,
		// once to test for null and once to copy. The string argument is unused.
		if (errorCode == 0) {
			if (transKey.decryptStoredData() != null) {
				password = transKey.decryptStoredData().clone();
			}
		} else if (errorCode == 1) {
			if (transKey.decryptStoredData() != null) {
				ownerPassword = transKey.decryptStoredData().clone();
			}
		}
	}	
	
	public final void verifyOwner(View v) {
		topview = (XTopView)findViewById(R.id.topview);

		EditText editText = (EditText)findViewById(R.id.transkey_usim_pin_input);
		EditText ownerText = (EditText)findViewById(R.id.vid_input);

		Intent returnIntent = new Intent();

		// Both values must be non-null and non-empty; otherwise only the prompt is shown.
		if ((password == null) || (password.length == 0) || (ownerPassword == null) || (ownerPassword.length == 0))
		{
		    topview.setDescription(getString(R.string.enter_password));
			return;
		}

		int result;

		// On failure, the code comes from getResult: 7011 and any unlisted code return 11, 5002
		// returns 4, and 5003 returns 5. Code 5001 clears both values and both fields and stays
		// open for a retry. Success returns 10.
		if (!usimManager.verifySignature(position, password, ownerPassword)) {
			TranskeyResult tkResult = usimManager.getResult();
			if(tkResult.getCode() == 7011)
				result = 11;
			else if (tkResult.getCode() == 5002)
				result = 4;
			else if (tkResult.getCode() == 5001) {
				topview.setDescription(getString(R.string.pin_unmatched));
				password = null;
				ownerPassword = null;
				editText.setText("");
				ownerText.setText("");
				return;
			} else if (tkResult.getCode() == 5003)
				result = 5;
			else
				result = 11;
		} else {
			result = 10;
		}

		returnIntent.putExtra("xecure_smart_cert_mgr_result_key", result);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void finish()
	{
	    // Every finish call here goes through this override, including the success and error paths
	    // in verifyOwner. Both arrays therefore reach wipeArrays whatever the outcome.
	    XecureUtil.wipeArrays(password);
	    XecureUtil.wipeArrays(ownerPassword);
		super.finish();
	}

	@Override
	public void onBackPressed() {
	    XecureUtil.wipeArrays(password, ownerPassword);
		super.onBackPressed();

		finish();
	}
}
