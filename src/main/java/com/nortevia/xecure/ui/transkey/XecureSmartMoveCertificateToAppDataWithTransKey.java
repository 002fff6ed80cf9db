/*
 * Verifies a certificate password entered on one secure keypad, then asks for confirmation before
 * moving the certificate from srcMediaId to dstMediaId. confirmMove rejects blank input and
 * verifies the password on the source medium; three failures end with result 2. The dialog's YES
 * listener reaches saveCertToAppData through onMoveConfirmed. That method saves through
 * CoreWrapper, deletes the source copy, and on success returns RESULT_OK with result key 3. Input
 * arrives as plain bytes or an encrypted string, chosen by
 * EnvironmentConfig.mMTransKeyEncryptionUsage.
 */
package com.nortevia.xecure.ui.transkey;

import com.nortevia.xecure.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevia.xecure.core.CoreWrapper;
import com.nortevia.xecure.ui.XTopView;
import com.nortevia.xecure.util.EnvironmentConfig;

import java.security.SecureRandom;

import unnamed.CertFieldTable;
import unnamed.CertStorage;
import unnamed.ErrorInfo;
import unnamed.XecureLog;
import unnamed.XecureUtil;
import unnamed.ResultListener;
import unnamed.SecureKeypadHelper;
import unnamed.MoveClickListener;
import unnamed.MoveConfirmListener;

public class XecureSmartMoveCertificateToAppDataWithTransKey extends Activity implements ResultListener {

	/**
	 * Set by onData. It is cleared after a wrong password and wiped on back, on success, and when
	 * onDone finds it empty.
	 */
	public byte[] password = null;
	public SecureKeypadHelper xecureTransKeypad = new SecureKeypadHelper();
	
	/**
	 * Cleared at the start of confirmMove. Its message is shown after a failed verify.
	 */
	public ErrorInfo keyboard = new ErrorInfo();
	
	// Query values
	public CertFieldTable certData;
	/**
	 * Both media ids default to 1 when the caller omits the extra.
	 */
	public int srcMediaId;						
	public int dstMediaId;
	
	/**
	 * Reset in onCreate. At 3 wrong attempts, the activity finishes with result 2.
	 */
	public int failCount;

	public String encryptedPassword = null;
	/**
	 * Filled in encryption mode and given to the keypad. It is later passed to verifyPassword and
	 * saveCertWithKDF with the encrypted password.
	 */
	public byte[] randomValue = new byte[20];
	public final int ID_VIEW_KEYPAD[] = { R.id.transkey_keypad_old_pw };
	public final int ID_VIEW_LABELS[] = { R.string.xecure_smart_cert_mgr_label_old_pwd };
	public final int ID_VIEW_SIZES[] = { 150 };

	// Called by the warning dialog's YES button listener
	public static void onMoveConfirmed(XecureSmartMoveCertificateToAppDataWithTransKey activity) {
		activity.saveCertToAppData();
	}

	// Called by the OK button's click listener
	public static void onMoveClick(XecureSmartMoveCertificateToAppDataWithTransKey activity, View view) {
		activity.confirmMove(view);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.xecure_smart_cert_password);

		failCount = 0;
		
		// load intent(caller param) settings
		Intent intent = getIntent();
		
		srcMediaId = intent.getIntExtra("mSrcMediaID", 1);
		dstMediaId = intent.getIntExtra("mDstMediaID", 1);
		// Offset 0 is used. Part 7 is both the title, through extractCommonName, and the common
		// name for storage calls.
		certData = new CertFieldTable(intent.getStringArrayExtra("sign_cert_password_selected_cert_data_key"), 0);

		ImageView imageView = (ImageView) findViewById(R.id.imageTitle);
		TextView subjectText = (TextView) findViewById(R.id.textTitle);
		TextView text1 = (TextView) findViewById(R.id.text1);
		TextView text2 = (TextView) findViewById(R.id.text2);

		// Part 0 picks the icon. Any value other than "0", "1" or "2" keeps the layout's default
		// image.
		if("0".equals(certData.getPart(0))) {
			imageView.setImageResource(R.drawable.xecure_smart_cert_h_ico_cert_01_soft);

		} else if("1".equals(certData.getPart(0))) {
			imageView.setImageResource(R.drawable.xecure_smart_cert_h_ico_cert_03_ifec);

		} else if("2".equals(certData.getPart(0))) {
			imageView.setImageResource(R.drawable.xecure_smart_cert_h_ico_cert_02_bmt);
		}
		
		subjectText.setText(XecureUtil.extractCommonName(certData.getPart(7)));
		text1.setText(certData.getLabel(4) + " : " + certData.getPart(4));
		text2.setText(certData.getLabel(6) + " : " + certData.getPart(6));
		
		// 인증서 비밀번호 키패드 Activity.
		// for TransKeyView - basic setting
		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			SecureRandom random = new SecureRandom();
			random.nextBytes(randomValue);
					
			xecureTransKeypad.setPbkdfRandKey(randomValue);
		}

		xecureTransKeypad.bindKeypads(this, ID_VIEW_KEYPAD, ID_VIEW_LABELS, ID_VIEW_SIZES, null);
		
		Button okButton = (Button) findViewById(R.id.button1);
		okButton.setOnClickListener(new MoveClickListener(this));
	}


	public final void confirmMove(View confirmButton) {

		XTopView topView = (XTopView) findViewById(R.id.topview);
		EditText passwordText = (EditText) findViewById(R.id.transkey_keypad_old_pw);

		keyboard.clear();
		
		boolean blank = true;
		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			blank = onBlank();
		} else {
			// In plain mode, blank means null or a zero-length array.
			blank = (password == null || password.length == 0) ? true : false;
		}

		if (blank) {
			topView.setDescription(getString(R.string.xecure_smart_cert_mgr_null_error));
			return;
		}

		CertStorage certStorage = CertStorage.getInstance();
		String commonName = certData.getPart(7);
		int intVal = -1;
		
		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			intVal = certStorage.verifyPassword(this.srcMediaId, commonName, randomValue, encryptedPassword);
		} else {
			intVal = certStorage.verifyPassword(this.srcMediaId, 14, commonName, password);
		}
	    // Any non-zero verify result counts as a failure here, with no error-code exception. The
	    // stored bytes and the field are cleared before the count is checked.
	    if (intVal != 0) {
			topView.setDescription(keyboard.getErrorMessage());
			password = null;
			passwordText.setText("");
			failCount++;
			if (failCount >= 3) {
				setResult(2);
				finish(); // finish activity if password failure over 3 times
			}
			return;
		}

		// Nothing is moved yet. YES leads to saveCertToAppData, while NO only closes the dialog
		// and keeps the entered password.
		AlertDialog.Builder warning, build;
		warning = new AlertDialog.Builder(this)
		.setTitle("주의")
		.setMessage("APPDATA로 인증서를 이동시 기존SDCARD의 인증서는 삭제됩니다. 계속하시겠습니까?")
		.setPositiveButton("YES", new MoveConfirmListener(this))
		.setNegativeButton("NO", null);

		build = warning;
		build.show();   
	}
	
	public final void saveCertToAppData()
	{
	    CertStorage certStorage = CertStorage.getInstance();
	    int result = -1;
	    String commonName = certData.getPart(7);
	    String strResult = null;
	    
	    XTopView topView = (XTopView) findViewById(R.id.topview);	
	    
	    Intent intent_result = new Intent();
	    
	    if(EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
	    	result = CoreWrapper.saveCertWithKDF(commonName, randomValue, encryptedPassword, srcMediaId, 3, 14, dstMediaId);
	    } else {
	    	result = CoreWrapper.saveCert(commonName, password, srcMediaId, 3, 14, dstMediaId);
	    }
	    
	    XecureLog.debug(XecureSmartMoveCertificateToAppDataWithTransKey.class.getName() + "::Save to APPDATA Cert result : " + result);
	    
	    // A failed save skips the deletion, so the source certificate stays in place.
	    if(result != 0)
	    {
	    	strResult = "APPDATA로 인증서 이동에 실패하였습니다.";
	    }
	    else
	    {    	
	    	// The source copy is deleted only after the save returned 0.
	    	result = certStorage.deleteCert(srcMediaId, 3, commonName);
	    	
	    	XecureLog.debug(XecureSmartMoveCertificateToAppDataWithTransKey.class.getName() + "::DeleteCert result : " + result);
	    	if(result == 0)
	    	{
	    		intent_result.putExtra("xecure_smart_cert_mgr_result_key", 3);
	    		
	    		setResult(Activity.RESULT_OK, intent_result);
	    		XecureUtil.wipeArrays(password, randomValue);
	    		finish();
	    		return;
	    	}
	    	else
	    	{
	    		strResult = "인증서 삭제에 실패하였습니다.";
	    	}
	    }
	    
	    // On either failure the message is shown and result 2 is set. The activity stays open, so
	    // the user can retry or back out.
	    if(strResult != null) topView.setDescription(strResult);
	    
	    setResult(2, intent_result);    
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) 
	{
		// Every result goes to the keypad helper first. Then, whatever the request, code 4 closes
		// with RESULT_OK and code 6 closes with 6; other codes keep the screen open.
		xecureTransKeypad.handleResult(this, requestCode, resultCode, intent, ID_VIEW_KEYPAD);
		
		Intent retIntent = new Intent();
		
		if(resultCode == 4)
		{
			setResult(Activity.RESULT_OK, retIntent);
			
			finish();
		}
		else if(resultCode == 6)
		{
			setResult(6);
			
			finish();
		}
	}
	
	@Override
	public void onBackPressed() 
	{
		XecureUtil.wipeArrays(password, randomValue);
		super.onBackPressed();
	}
	
	@Override
	public void onDone() {
		boolean NonEmpty = false;

		if (EnvironmentConfig.mMTransKeyEncryptionUsage == true) {
			NonEmpty = xecureTransKeypad.allNonEmpty(encryptedPassword);
		} else {
			NonEmpty = xecureTransKeypad.allNonEmptyBytes(password);
		}

		// Empty input runs no check and only wipes the plain password bytes.
		if ( NonEmpty == true) {
			confirmMove(null);
		} else {
			XecureUtil.wipeArrays(password);
		}
	}

	@Override
	public void onResult(int index, String encryptedData) {

		switch (index) {
		case 0:
			if (encryptedData != null)
				encryptedPassword = encryptedData;
			break;
		default:
			break;

		}
	}

	@Override
	public void onData(int index, byte[] data) {

		switch (index) {
		case 0:
			// clone keeps a private copy, which this activity can wipe without touching the
			// caller's array.
			if (data != null)
				password = data.clone();
			break;
		default:
			break;
		}
	}

	private boolean onBlank() {
		boolean blank = false;
		// A null or empty encrypted string counts as blank.
		if (encryptedPassword == null || encryptedPassword.length() == 0) {
			blank = true;
		}
		return blank;
	}
}
