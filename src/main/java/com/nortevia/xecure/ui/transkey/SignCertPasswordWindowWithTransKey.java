/*
 * Asks for a certificate password on a secure keypad and checks it against the selected
 * certificate in CertStorage. Once the password passes, it sends the certificate to an export
 * screen, runs a direct export, or hands the password data back to the caller. onCreate reads the
 * media id, call mode and certificate fields from the launching intent, fills in the certificate
 * summary and binds the keypad, passing this activity as the listener. The keypad callbacks store
 * the input as raw bytes in password or as an encrypted string in encryptedData.
 * EnvironmentConfig.mMTransKeyEncryptionUsage decides which of the two forms confirmPassword uses,
 * whether it is reached from the confirm button or from onDone.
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
import com.nortevia.xecure.certshare.ExportCertWithCertShare;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;
import com.nortevia.xecure.yessign.ConnectToYessignApp;
import com.nortevia.xecure.yessign.ExportCertificateToYessign;

import java.security.SecureRandom;

import unnamed.CertStorage;
import unnamed.CertFieldTable;
import unnamed.ErrorInfo;
import unnamed.SecureKeypadHelper;
import unnamed.XecureUtil;
import unnamed.ResultListener;

public class SignCertPasswordWindowWithTransKey extends Activity implements ResultListener
{
	/**
	 * Certificate fields from the intent. Part 0 picks the type icon, and part 2 is both the
	 * source of the displayed name and the subject DN given to the password check. Parts 3 and 4
	 * are shown with their labels.
	 */
	public CertFieldTable certData;
	/**
	 * Set to -1 when the launching intent carries no media id. It goes unchanged to the password
	 * check and to each of the three export paths.
	 */
	public int mediaId;
	public byte[] password = null;
	public String callMode = null; 
    /**
     * Counts rejected passwords for this activity instance. It is reset in onCreate and compared
     * with 3 in confirmPassword.
     */
    public int failCount;
    public ErrorInfo errorInfo = new ErrorInfo();

    /*=[TRANSKEY]=================================================*/
    public SecureKeypadHelper transKey = new SecureKeypadHelper();
    public String encryptedData = null;
    /**
     * Filled with 20 random bytes in onCreate, but only in encryption mode. The same array is
     * given to the keypad helper as its PBKDF key, then to checkEncryptedPassword, and finally to
     * the result intent.
     */
    public byte [] randomValue = new byte[20];
    
    /**
     * Index-aligned arrays for the single keypad field: its view id, its title string and a length
     * limit of 150.
     */
    public final int[] inputIds = { R.id.cert_password_input };
    public final int[] titleIds = { R.string.xk_cert_password_title };
    public final int[] maxLengths = { 150 };
	/*============================================================*/
    
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_cert_password_window_with_transkey);

        failCount = 0;
		mediaId = getIntent().getIntExtra("sign_cert_password_media_id_key", -1);
		callMode = getIntent().getStringExtra("call_mode_key");
		certData = new CertFieldTable(getIntent().getStringArrayExtra("sign_cert_password_selected_cert_data_key"), 3);

		ImageView iv = (ImageView)findViewById(R.id.cert_type_icon);
		// Only the values "0", "1" and "2" set an icon. Any other value leaves the layout's
		// default image.
		if ("0".equals(certData.getPart(0)))
			iv.setImageResource(R.drawable.cert_type_icon_0);
		else if ("1".equals(certData.getPart(0)))
			iv.setImageResource(R.drawable.cert_type_icon_1);
		else if ("2".equals(certData.getPart(0)))
			iv.setImageResource(R.drawable.cert_type_icon_2);
		TextView tv = (TextView)findViewById(R.id.cert_name_text);
		tv.setText(XecureUtil.extractCommonName(certData.getPart(2)));

		tv = (TextView)findViewById(R.id.cert_issuer_text);
		tv.setText(certData.getLabel(3) + " : " + certData.getPart(3));

		tv = (TextView)findViewById(R.id.cert_expiry_text);
		tv.setText(certData.getLabel(4) + " : " + certData.getPart(4));
		
   		Button btnConfirm = (Button)findViewById(R.id.confirm_button);
   		btnConfirm.setOnClickListener(new View.OnClickListener(){
   			@Override
   			public void onClick(View v) {
   				confirmPassword(v);
   			}
    	});

   		// Runs before bindKeypads, so the helper already holds the random key when the keypad is
   		// bound.
   		if(EnvironmentConfig.mMTransKeyEncryptionUsage) {
        	SecureRandom sr = new SecureRandom();
    	    sr.nextBytes(randomValue);
    	    transKey.setPbkdfRandKey(randomValue);
   		}
		
		transKey.bindKeypads(this, inputIds, titleIds, maxLengths, null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to the keypad helper first. Only request code 72900, which
		// confirmPassword uses to start the export screen, is then handled here.
		transKey.handleResult(this, requestCode, resultCode, data, inputIds);
		
	    if(requestCode == 72900) {
	        int result = -1;
	    	// Maps the export screen's result code: 4 becomes RESULT_OK, 6 passes through as 6,
	    	// and 0 becomes RESULT_CANCELED. Any other code sets no result, but the activity still
	    	// finishes.
	    	if(resultCode == 4) {
	            result = Activity.RESULT_OK;
	            setResult(result);
	        } else if(resultCode == 6) {
	            result = 6;
	            setResult(result);
	        } else if(resultCode == 0) {
	            result = Activity.RESULT_CANCELED;
	            setResult(result);
	        }
	        finish();
	    }
	}
	
	@Override
	public void onDone() {
		// Submits automatically only when the input field for the active mode holds data. password
		// is then passed to XecureUtil.wipeArrays in either case.
		boolean allNonEmpty = false;
		if(EnvironmentConfig.mMTransKeyEncryptionUsage) {
			allNonEmpty = transKey.allNonEmpty(encryptedData);
		} else {
			allNonEmpty = transKey.allNonEmptyBytes(password);
		}

		if (allNonEmpty) {
			confirmPassword(null);
		}
	    XecureUtil.wipeArrays(password);
	}
	
	@Override
	public void onData(int resultCode, byte[] data) {
	    // Code 0 with data stores a copy of the raw input. Any other code leaves password as it
	    // was.
	    if(resultCode == 0 && data != null) {
	        password = data.clone();             
	    }
	}

	@Override
	public void onResult(int errorCode, String data) {
	    // Stores the encrypted string form of the input, which encryption mode uses. Nonzero codes
	    // and null data are ignored.
	    if(errorCode == 0 && data != null) { 	        
	        encryptedData = data;
	    }
	}

	@Override
	public void onBackPressed() {
	    // Passes both the raw password and the random key to XecureUtil.wipeArrays before leaving.
	    XecureUtil.wipeArrays(password, randomValue);
	    super.onBackPressed();
	}
	
	public final void confirmPassword(View v) {
		CertStorage cm = CertStorage.getInstance();
		XTopView topview = (XTopView)findViewById(R.id.topview);
		EditText editText = (EditText)findViewById(R.id.cert_password_input);
		// Cleared at the start of each attempt, so the error code tested below cannot be one left
		// over from an earlier attempt.
		errorInfo.reset();
		
		// Input counts as empty when the form chosen by the mode flag is null or has zero length.
		// In that case the user is prompted and no check runs.
		boolean isEmpty = false;
		if(EnvironmentConfig.mMTransKeyEncryptionUsage) {
			isEmpty = (encryptedData==null) || (encryptedData.length()==0)?true:false;
		} else {
			isEmpty = (password==null) || (password.length==0)?true:false;
		}
		if (isEmpty)
		{
		    topview.setDescription(getString(R.string.enter_password));
		    return;
		}
		
		int rv = 0;
		String subjectDN = certData.getPart(2);
		// Encryption mode checks using the random key and the encrypted string. Otherwise the raw
		// bytes are checked, with the constant 14 passed as given.
		if(EnvironmentConfig.mMTransKeyEncryptionUsage) {
			rv = cm.checkEncryptedPassword(mediaId, subjectDN, randomValue, encryptedData);
		} else {
			rv = cm.checkPassword(mediaId, 14, subjectDN, password);
		}

		// A nonzero rv is treated as a failure unless errorInfo holds 22000015, in which case the
		// flow continues as if the password were accepted. Example: the third failure raises
		// failCount to 3, sets result 2 and finishes.
		if ((rv != 0) && (errorInfo.getErrorCode() != 22000015))
		{
		    topview.setDescription(errorInfo.getErrorMessage());
		    password = null;
		    editText.setText("");
		    
		    // give up after three wrong passwords
		    if (++failCount >= 3) {
		        setResult(2);
		        finish();
		    }
		    return;
		}
		
		// The call mode picks the next step. It can start the export screen for a result on
		// request 72900, run a direct export that finishes with result 3, or start the certshare
		// screen with the raw password. Any other mode returns the password data with RESULT_OK.
		if(callMode.equals("call_mode_export_certificate")) {
            Intent intent = new Intent(SignCertPasswordWindowWithTransKey.this, ConnectToYessignApp.class);
            if(callMode.equals("call_mode_export_certificate")) {                
                intent.putExtra("ChoiceAction", 0);
            }
            if(callMode.equals("call_mode_export_certificate_ex")) {
                intent.putExtra("ChoiceAction", 2);
            }
            intent.putExtra("export_cert_media_id_key", mediaId);
            intent.putExtra("export_cert_selected_cert_data_key", certData.copyParts());
            startActivityForResult(intent, 72900);
		}
		else if(callMode.equals("call_mode_export_certificate_ex")) {
		    ExportCertificateToYessign.exportCertificate(certData, mediaId);
		    setResult(3);
			finish();
		}
        else if(callMode.equals("call_mode_export_certificate_certshare")) { 
            Intent intent = new Intent(SignCertPasswordWindowWithTransKey.this, ExportCertWithCertShare.class);
            intent.putExtra("export_cert_media_id_key", mediaId);
            intent.putExtra("export_cert_selected_cert_data_key", certData.copyParts());
            intent.putExtra("export_cert_selected_cert_password_key", password);
            // With FLAG_ACTIVITY_FORWARD_RESULT, the certshare screen's result goes to whoever
            // started this activity, which finishes right away.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            XecureUtil.wipeArrays(password);
            finish();
		}
		else
		{
		    Intent returnIntent = new Intent();
	        // The returned extras depend on the mode: the random key plus the encrypted string, or
	        // the raw password bytes.
	        if(EnvironmentConfig.mMTransKeyEncryptionUsage) {
	        	returnIntent.putExtra("sign_cert_password_random_value_key", randomValue);
	            returnIntent.putExtra("sign_cert_password_e_ncrypted_data_key", encryptedData);
	        } else {
	            returnIntent.putExtra("sign_cert_password_password_key", password);	        	
	        }
	                 
	        setResult(RESULT_OK, returnIntent);
	        finish();
		}
	}
}
