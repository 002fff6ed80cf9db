/*
 * Signs caller-supplied text with a certificate on the USIM after the user enters the certificate
 * password on a secure keypad. onCreate reads the CertManager, position and plain text from the
 * intent, then shows the certificate summary and binds one keypad field. The keypad callbacks
 * store the password. signData is reached from the button or from onDone; it asks
 * CertManager.signData for a signature and returns it as a hex string, or counts a failure and
 * stops after the third.
 */
package com.nortevia.xecure.ui.transkey;

import android.annotation.SuppressLint;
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
import unnamed.XecureUtil;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;

public class UsimSignCertPasswordWindowWithTranskey extends Activity implements ResultListener
{
    public CertManager usimManager = null;
    public int position = -1;
    public XTopView topview= null;
    public CertFieldTable certData;
    public byte[] signature;
    public String signatureText;
    /**
     * Counts failed signing attempts. The third failure ends the activity with result 3.
     */
    public int failCount = 0;
    public String plainText;

	/**
	 * Static, so this value is shared by every instance of the activity rather than held per
	 * screen.
	 */
	public static byte[] password = null;
	public int titleIndex = 2;
	public int nameIndex = 6;
	public int numberIndex = 5;
	
    /*=[TRANSKEY]=================================================*/
    public SecureKeypadHelper transKey = new SecureKeypadHelper();
    
    public final int[] inputIds = { R.id.transkey_usim_pin_input  };
    public final int[] titleIds = { R.string.smart_cert_password };
    public final int[] maxLengths = { 150 };
	/*============================================================*/   	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usim_sign_cert_password_with_transkey);

		Intent intent = getIntent();
		SmartUsimParcelable usimParcelable = intent.getParcelableExtra("SmartUsim");
		usimManager = usimParcelable.getCertManager();

		position = intent.getIntExtra("Position", 0);
		// The text to sign. signData calls getBytes on it, which uses the platform default
		// charset, so the intent must carry this extra.
		plainText = intent.getStringExtra("sign_plain_text_data");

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
		
   		Button btnConfirm = (Button)findViewById(R.id.confirm_button);
		btnConfirm.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				signData(v);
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
			signData(null);
		}

        XecureUtil.wipeArrays(password);
        // Set to null after wiping, so a later button press finds no input and prompts again.
        password = null;
	}
	
	@Override
	public void onData(int errorCode, byte[] data) {
		if (errorCode == 0 && data != null) {
			password = data.clone();
		}
	}

	@Override
	public void onResult(int errorCode, String data) {
		if (errorCode == 0 && transKey.decryptStoredData() != null) {
			password = transKey.decryptStoredData().clone();
		}
	}
	
	@SuppressLint("NewApi")
	public final void signData(View v) {
		topview = (XTopView)findViewById(R.id.topview);
		EditText editText = (EditText)findViewById(R.id.transkey_usim_pin_input);
		
		if ((password == null) || (password.length == 0)) {
		    topview.setDescription(getString(R.string.enter_password));
			return;
		}

		signature = usimManager.signData(position, password, 2, plainText.getBytes(), null);
		
		if (signature != null) signatureText = XecureUtil.toHexString(signature);
		
		// Success requires a non-null signature of at least one byte. Its hex form is returned
		// with RESULT_OK.
		if (signature != null && signature.length >= 1)
		{
			Intent intent = new Intent();
			intent.putExtra("sign_usim_cert_result", signatureText);
			setResult(RESULT_OK, intent);
			
			XecureUtil.wipeArrays(password);
			password = null;
			releaseUsim();
			finish();
		} else {
			// Both failure branches show the unmatched-PIN message and count toward the limit, but
			// only code 5001 also clears password and the field. Example: after two failures, a
			// third raises failCount to 3, returns result 3, disconnects and finishes.
			if(usimManager.getResult().getCode() == 5001) {
			    topview.setDescription(getString(R.string.pin_unmatched));
			    password = null;
			    editText.setText("");
			    
			    if (++failCount >= 3) {
			        setResult(3);
			        releaseUsim();
			        finish();
			    }
			    return;
			}
			
		    topview.setDescription(getString(R.string.pin_unmatched));
			
		    if (++failCount >= 3) {
		        setResult(3);
		        releaseUsim();
		        finish();
		    }
		    return;
		}	
	}

	/**
	 * Disconnects the USIM manager. It is called on success, on the third failure and on back
	 * press, each time before the screen ends.
	 */
	public final void releaseUsim()
	{
		usimManager.disconnect();
	}

	@Override
	public void onBackPressed() {
	    XecureUtil.wipeArrays(password);
	    password = null;
	    releaseUsim();
	    super.onBackPressed();
	}
}
