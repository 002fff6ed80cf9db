/*
 * Lets the user change a certificate password, or re-enter it in renew mode, through three secure
 * keypads for the current, new and confirm values. The keypad callbacks onData and onResult fill
 * either the plain byte fields or the encrypted string fields, depending on
 * EnvironmentConfig.mMTransKeyEncryptionUsage. The OK button or onDone then runs confirm, which
 * validates through validatePasswords or validateEncryptedPasswords and shows any error in the top
 * view. On success, renew mode returns the passwords to the caller, while change mode calls
 * CertStorage.changePassword and reports the outcome. The random value made in onCreate is handed
 * to the keypad helper and is also sent with every encrypted password.
 */
package com.nortevia.xecure.ui.transkey;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrUser;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.security.SecureRandom;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.ErrorInfo;
import unnamed.TransKeyPasswordChangeClickListener;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;
import unnamed.XecureUtil;

public class XecureSmartChangePasswordWithTransKey extends Activity implements ResultListener {

	/**
	 * Bound to the three keypads in onCreate, and receives every activity result in
	 * onActivityResult.
	 */
	public SecureKeypadHelper transKey;
	
	/**
	 * Plain keypad input, stored by onData as copies at indexes 0, 1 and 2. Each stays null until
	 * its keypad reports, and validation then returns codeEmpty.
	 */
	public byte[] oldPassword, newPassword, confirmPassword;
	/**
	 * Cleared at the start of each confirm. Its error code and message are read after
	 * verifyPassword fails.
	 */
	public ErrorInfo keyboard;
    /**
     * Counts wrong current-password attempts. On the third, confirm sets result 2 and finishes.
     */
    public int failCount = 0;
	
	/**
	 * Becomes FINISHED_STATE only after confirm passes validation. onDone wipes the byte arrays
	 * only in that state.
	 */
	public int state = UNAVAILABLE_STATE;
	static final int FINISHED_STATE = 0;
	static final int UNAVAILABLE_STATE = -1;
	/**
	 * From the "call_mode_key" extra. The value "call_mode_renew" changes the title, the field
	 * indexes and the policy check, and makes confirm return the passwords instead of changing
	 * them.
	 */
	public String callMode;

	/**
	 * Encrypted keypad output set by onResult. It is read only while encryption usage is on.
	 */
	public String encryptedOldPassword = null, encryptedNewPassword = null, encryptedConfirmPassword = null;
	/**
	 * Filled with SecureRandom bytes in onCreate when encryption is on. It is given to the keypad
	 * and sent along with the encrypted passwords to CertStorage or the caller.
	 */
	public byte[] randomValue = new byte[20];  
	
	/**
	 * The three arrays are parallel: entry i of each describes keypad i, in the order old, new,
	 * confirm. The same i is the index that onData and onResult receive.
	 */
	public final int ID_VIEW_KEYPAD[] = { R.id.transkey_keypad_old_pw, R.id.transkey_keypad_new_pw, R.id.transkey_keypad_confirm_pw };
	public final int ID_VIEW_LABELS[] = { R.string.xecure_smart_cert_mgr_label_old_pwd, R.string.xecure_smart_cert_mgr_label_pwd, R.string.xecure_smart_cert_mgr_label_check_pwd };
	public final int ID_VIEW_SIZES[] = { 150, 150, 150 };
	
	// Query values
	public CertFieldTable passwordData;
	/**
	 * From the "xecure_smart_changepw_media_id_key" extra, defaulting to -1. It is passed to every
	 * CertStorage call here.
	 */
	public int mediaId;

	// Query describe
	public int dataIndex = 0;
	/**
	 * dataIndex is the offset given to CertFieldTable. certIndex selects the part used as the
	 * title and as the common name for storage calls. Renew mode switches them to 3 and 2.
	 */
	public int certIndex = 7;

	/**
	 * Parts shown as "label : value" in the two text lines. Renew mode switches them to 3 and 4.
	 */
	public int labelIndex1 = 4;
	public int labelIndex2 = 6;

	// validation result codes
	public final int codeEmpty = 10;
	/**
	 * These codes must stay apart from 0, which means success, and from 1 to 5, which confirm maps
	 * to password policy messages.
	 */
	public final int codeWrongPassword = 11;
	public final int codeMismatch = 12;
	public final int codeSame = 13;

	/**
	 * Passwords start null, so any validation before the keypads report stops at codeEmpty.
	 */
	public XecureSmartChangePasswordWithTransKey()
	{
		keyboard = new ErrorInfo();
		transKey = new SecureKeypadHelper();

		oldPassword = null;
		newPassword = null;
		confirmPassword = null;
		state = -1;
	}

	// Called by the OK button's click listener
	public static void onConfirmClick(XecureSmartChangePasswordWithTransKey activity, View view) {
		activity.confirm(view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xecure_smart_cert_mgr_change_pwd);

		Intent intent = getIntent();
		this.mediaId = intent.getIntExtra("xecure_smart_changepw_media_id_key", -1);

		callMode = intent.getStringExtra("call_mode_key");
		// The indexes are switched here, before passwordData is built, because CertFieldTable
		// receives dataIndex at construction.
		if (callMode != null && callMode.equals("call_mode_renew")) {
			XTopView topView = (XTopView) findViewById(R.id.topview);
			topView.setSubject(getString(R.string.xecure_smart_cert_mgr_renew_title));
			topView.setDescription(getString(R.string.xecure_smart_cert_mgr_renew_msg));

			dataIndex = 3;
			certIndex = 2;

			labelIndex1 = 3;
			labelIndex2 = 4;
			
			TextView descTextView = (TextView) findViewById(R.id.textDescMsg);
			descTextView.setVisibility(TextView.VISIBLE);
		}
			
		passwordData = new CertFieldTable(intent.getStringArrayExtra("xecure_smart_changepw_data_key"), dataIndex);

		ImageView imageView = (ImageView) findViewById(R.id.imageTitle);
		TextView commonNameText = (TextView) findViewById(R.id.textTitle);
		TextView keyText = (TextView) findViewById(R.id.text1);
		TextView valueText = (TextView) findViewById(R.id.text2);

		// Part 0 picks the icon from "0", "1" or "2". Any other value keeps the layout's default
		// image.
		if ("0".equals(passwordData.getPart(0))) {
			imageView.setImageResource(R.drawable.xecure_smart_cert_h_ico_cert_01_soft);
		} else if ("1".equals(passwordData.getPart(0))) {
			imageView.setImageResource(R.drawable.xecure_smart_cert_h_ico_cert_03_ifec);
		} else if ("2".equals(passwordData.getPart(0))) {
			imageView.setImageResource(R.drawable.xecure_smart_cert_h_ico_cert_02_bmt);
		}

		commonNameText.setText(passwordData.getPart(certIndex));
		keyText.setText(passwordData.getLabel(labelIndex1) + " : " + passwordData.getPart(labelIndex1));
		valueText.setText(passwordData.getLabel(labelIndex2) + " : " + passwordData.getPart(labelIndex2));

		Button okButton = (Button) findViewById(R.id.button1);
		okButton.setOnClickListener(new TransKeyPasswordChangeClickListener(this));

		// for TransKeyView - basic setting
		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			SecureRandom random = new SecureRandom();
			random.nextBytes(randomValue);
					
			transKey.setPbkdfRandKey(randomValue);
		}

		transKey.bindKeypads(this, ID_VIEW_KEYPAD, ID_VIEW_LABELS, ID_VIEW_SIZES, null);
		
	}

	/**
	 * Runs one validation pass and reports the first error. If there is none, it completes renew
	 * or change mode. The view argument is not read, and onDone passes null.
	 */
	public final void confirm(View confirmButton) {
		CertStorage certStorage = CertStorage.getInstance();
		String commonName = passwordData.getPart(certIndex);

		XTopView topView = (XTopView) findViewById(R.id.topview);
		TextView oldPasswordText = (TextView) findViewById(R.id.transkey_keypad_old_pw);
		// Cleared first so that the error read after a failed verify belongs to this attempt.
		keyboard.clear();

		
		int errType = -1;
		if(EnvironmentConfig.mMTransKeyEncryptionUsage == true)
		{
			errType = validateEncryptedPasswords();
		}
		else {
			errType = validatePasswords();
		}

		int resourceId = 0;
		switch (errType) {
		case codeEmpty:
			resourceId = R.string.xecure_smart_cert_mgr_null_error;
			break;
		// A wrong current password clears only the old input and returns without touching state.
		// Example: failCount goes 2 to 3, so the result becomes 2 and the activity finishes.
		case codeWrongPassword:
			topView.setDescription(keyboard.getErrorMessage());
			oldPassword = null;
			oldPasswordText.setText("");
			failCount++;
			if (failCount >= 3) {
				setResult(2);
				finish(); // finish activity if password failure over 3 times
			}
			return;
		case codeMismatch:
			resourceId = R.string.xecure_smart_cert_mgr_check_pwd_error;
			break;
		case codeSame:
			resourceId = R.string.xecure_smart_cert_mgr_old_new_error;
			break;
		// password policy errors
		case 1:
			resourceId = R.string.transkey_pwd_policy_error_1;
			break;
		case 2:
			resourceId = R.string.transkey_pwd_policy_error_2;
			break;
		case 3:
			resourceId = R.string.transkey_pwd_policy_error_3;
			break;
		case 4:
			resourceId = R.string.transkey_pwd_policy_error_4;
			break;
		case 5:
			resourceId = R.string.transkey_pwd_policy_error_5;
			break;
		default:
			break;
		}

		if (resourceId != 0) {
			topView.setDescription(getString(resourceId));
			return;
		}

		// Set before the result is built, so onDone, which called confirm, wipes the arrays
		// afterwards.
		state = FINISHED_STATE;

		Intent intent;
		// Renew mode leaves storage alone and returns either the random value with encrypted old
		// and new passwords, or the raw old and new bytes.
		if (callMode != null && callMode.equals("call_mode_renew")) {
			
			intent = new Intent();
			if(EnvironmentConfig.mMTransKeyEncryptionUsage == true)
			{
				intent.putExtra("sign_cert_password_random_value_key", randomValue);
				intent.putExtra("sign_cert_password_e_ncrypted_data_key", encryptedOldPassword);
				intent.putExtra("sign_cert_password_new_e_ncrypted_data_key", encryptedNewPassword);
			}
			else
			{
				intent.putExtra("old_cert_password_password_key", oldPassword);
				intent.putExtra("sign_cert_password_password_key", newPassword);
			}
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			// This intent serves only as result data. A non-zero changePassword result sends code
			// 2, and success adds result key 1 with RESULT_OK.
			intent = new Intent(this, XecureSmartCertMgrUser.class);
			
			int result = -1;
			
			if (EnvironmentConfig.mMTransKeyEncryptionUsage == true)
			{
				result = certStorage.changePassword( this.mediaId,  commonName, randomValue,  encryptedOldPassword,  encryptedNewPassword);
			} else {
				result = certStorage.changePassword(this.mediaId, commonName, oldPassword, newPassword);
			}
			
			if (0 != result) {
				setResult(2, intent);
			} else {
				intent.putExtra("xecure_smart_cert_mgr_result_key", 1);
				
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
		// Reached on every path past validation, so the activity closes whether changePassword
		// succeeded or not.
		finish(); // finish activity if success
	}

	/**
	 * Checks run in a fixed order, and the first failure is returned. The order is: empty old,
	 * wrong old, empty new, policy, confirm mismatch, then new equal to old. Example: a correct
	 * old password with an empty new one returns codeEmpty before any policy check.
	 */
	public final int validatePasswords() {
	    int validationResult = 0;  // 0: success, otherwise an error code
	    
	    CertStorage certStorage = CertStorage.getInstance();
	    
	    if (oldPassword == null || oldPassword.length == 0) {
		validationResult = codeEmpty; // current password is blank
	        return validationResult;
	    }
	    
	    String commonName = passwordData.getPart(certIndex);
	    // A non-zero result is ignored when keyboard reports error code 22000015, and validation
	    // then continues.
	    int intVal = certStorage.verifyPassword(this.mediaId, 14, commonName, oldPassword);
	    if (intVal != 0 && keyboard.getErrorCode() != 22000015) {
		validationResult = codeWrongPassword; // current password mismatch
		return validationResult;
	    }
	    
	    if (newPassword == null || newPassword.length == 0) {
		validationResult = codeEmpty;
		return validationResult;
	    }
	    
		// Renew uses validatePasswordBytes and change uses checkPasswordComplexityBytes. A
		// non-zero result goes back to confirm unchanged.
		if (callMode != null && callMode.equals("call_mode_renew")) {
			validationResult = XecureUtil.validatePasswordBytes(newPassword);
		} else {
			validationResult = XecureUtil.checkPasswordComplexityBytes(newPassword);
		}
	    if (validationResult != 0) { // password validation/complexity mismatch
	        return validationResult;
	    }
	    
	    boolean checkNewWithConfirm = true;
	    // Lengths are compared first, so the byte loop cannot index past confirmPassword.
	    if (confirmPassword == null || confirmPassword.length == 0 || newPassword.length != confirmPassword.length) {
	        checkNewWithConfirm = false;
	    } else {
	        for (int i = 0; i < newPassword.length; i++) {
	            if (newPassword[i] != confirmPassword[i]) {
	                checkNewWithConfirm = false;
	                break;
	            }
	        }
	    }
	    
	    if (!checkNewWithConfirm) {
	        validationResult = codeMismatch;
	        return validationResult;
	    }
	    
	    // The result ends true only if every byte matches, because the first difference resets it
	    // and breaks. Example: old {1,2} against {1,3} is true at i=0, then false at i=1. Confirm
	    // already equals new here, so this tests new against old.
	    boolean checkOldWithNew = false; 
	    if (oldPassword.length == confirmPassword.length) {
	        for (int i = 0; i < confirmPassword.length; i++) {
	            if (oldPassword[i] == confirmPassword[i]) {
	                if (!checkOldWithNew) {
	                    checkOldWithNew = true;
	                }
	            } else {
	                if (checkOldWithNew) {
	                    checkOldWithNew = false;
	                }
	                break;
	            }
	        }
	    }
	    
	    if (checkOldWithNew) {
	        validationResult = codeSame;
	    }
	    
	    return validationResult;
	}
	
	/**
	 * Same check order as validatePasswords, but on the encrypted strings compared with equals.
	 * The old password is verified with randomValue instead of raw bytes.
	 */
	public final int validateEncryptedPasswords() {
	    int validationResult = 0;  // 0: success, otherwise an error code
	    
	    CertStorage certStorage = CertStorage.getInstance();
	    
	    if (encryptedOldPassword == null || encryptedOldPassword.length() == 0) {
		validationResult = codeEmpty; // current password is blank
	        return validationResult;
	    }
	    
	    String commonName = passwordData.getPart(certIndex);
	    int intVal = certStorage.verifyPassword(this.mediaId, commonName, randomValue, encryptedOldPassword);
	    if (intVal != 0 && keyboard.getErrorCode() != 22000015) {
		validationResult = codeWrongPassword; // current password mismatch
		return validationResult;
	    }
	    
	    if (encryptedNewPassword == null || encryptedNewPassword.length() == 0) {
		validationResult = codeEmpty;
		return validationResult;
	    }
	    
	    // The policy mode is 2 for renew and 0 for change, passed along with randomValue.
	    if (callMode != null && callMode.equals("call_mode_renew")) {
			//Renew
	    	//========= Check Password policy =========
	    	validationResult = XecureUtil.checkPasswordPolicy(encryptedNewPassword,  randomValue, 2);
			
		} else {
			//Change
	    	//========= Check Password policy =========
	    	validationResult = XecureUtil.checkPasswordPolicy(encryptedNewPassword,  randomValue, 0);
		}
	    if (validationResult != 0) { // password validation/complexity mismatch
	        return validationResult;
	    }
	    
	    boolean bSameWithNew = false;
	    // A null or empty confirm value counts as a mismatch.
	    if (encryptedConfirmPassword == null || encryptedConfirmPassword.length() == 0 ) {
	    	bSameWithNew = false;
	    } else {
	        if (encryptedNewPassword.equals(encryptedConfirmPassword)) {
	        	bSameWithNew = true;
	        }
	    }
	    
	    if (bSameWithNew != true) {
	        validationResult = codeMismatch;
	        return validationResult;
	    }
	    
	    boolean checkOldWithNew = false; 
	    if (encryptedOldPassword.equals(encryptedConfirmPassword)) {
        	checkOldWithNew = true;
	    }
	    
	    if (checkOldWithNew) {
	        validationResult = codeSame;
	    }
	    
	    return validationResult;
	}
	
	@Override
	public void finish() {
		// Runs on every finish, whichever path triggers it.
		XecureUtil.wipeArrays(confirmPassword);

		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		transKey.handleResult(this, requestCode, resultCode, intent, ID_VIEW_KEYPAD);
	}
	
	@Override
	public void onBackPressed() 
	{
		// Wipes all four arrays, including the random value, before the activity leaves through
		// back.
		XecureUtil.wipeArrays(oldPassword, newPassword, confirmPassword, randomValue);
		super.onBackPressed();
	}
	
	/**
	 * Calls confirm only when every input of the current mode is non-empty. When confirm reached
	 * FINISHED_STATE, the arrays are wiped after their values were already put into the result.
	 */
	@Override
	public void onDone() {
		boolean NonEmpty = false;

		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			NonEmpty = transKey.allNonEmpty(encryptedOldPassword, encryptedNewPassword, encryptedConfirmPassword);
		} else {
			NonEmpty = transKey.allNonEmptyBytes(oldPassword, newPassword, confirmPassword);
		}

		if ( NonEmpty == true) {
			confirm(null);
		}

		if (FINISHED_STATE == state) {
			XecureUtil.wipeArrays(oldPassword, newPassword, confirmPassword, randomValue);
		}
	}
	
	@Override
	public void onResult(int index, String encryptedData) {

		// The index follows the ID_VIEW_KEYPAD order. A null value keeps the earlier string, and
		// other indexes are ignored.
		switch (index) {
		case 0:
			if (encryptedData != null)
				encryptedOldPassword = encryptedData;
			break;
		case 1:
			if (encryptedData != null)
				encryptedNewPassword = encryptedData;
			break;
		case 2:
			if (encryptedData != null)
				encryptedConfirmPassword = encryptedData;
			break;
		default:
			break;

		}
	}

	@Override
	public void onData(int index, byte[] data) {

		switch (index) {
		case 0:
			// clone keeps a private copy, so wiping these fields leaves the caller's array
			// untouched, and the reverse.
			if (data != null)
				oldPassword = data.clone();
			break;
		case 1:
			if (data != null)
				newPassword = data.clone();
			break;
		case 2:
			if (data != null)
				confirmPassword = data.clone();
			break;
		default:
			break;
		}
	}

}
